/*
 * Runs the city trading screen of a trading game, built on the shared Game.Instance() state. The
 * top list shows game.market and the bottom list shows game.storage. Tapping a row opens a buy or
 * sell dialog, and the buttons open bank, hospital, debt, bar and house screens or move to other
 * activities. Each dialog that edits values stores itself in the static GameUI.buyDlg so its
 * nested listeners can find their views again. After any change that succeeds, the code calls
 * onResume() directly to redraw the player figures and both lists. GameUI.secondActivity is set in
 * onCreate and cleared in onDestroy, and the message helpers are given it as their context.
 */
package com.melrivik.ddfeea;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltelor.adapter.MyAdapter;
import com.soltelor.adapter.MyListViewAdapter;
import com.soltelor.model.Game;
import com.soltelor.model.GameUI;
import com.soltelor.model.Goods;
import com.soltelor.model.NDistr;
import com.soltelor.tool.NumCv;

import java.util.List;

public class SecondActivity extends Activity {
	 BaseAdapter adapter1;
	 BaseAdapter adapter2;
	 List<Goods> list;
	 List<Goods> list1;
	 private ListView lv01;
     private ListView lv02;
	 private ImageButton b01;
	 private ImageButton b02;	
	 private ImageButton b03;	
	 private ImageButton b04;	
	 private ImageButton b05;	
	 private ImageButton b06;	
	 private ImageButton b07;	
	 private ImageButton b08;	
	 private ImageButton b09;	
	 private ImageButton b10;	
	 private ImageButton b11;	
	 private TextView tv_day;
	 private TextView tv_money;
	 private TextView tv01;
	 private TextView tv_deposit;
	 private TextView tv02;
	 private TextView tv_debet;
	 private TextView tv03;
	 private TextView tv_health;
	 private TextView tv04;
	 private TextView tv_resp;
	 private TextView tv05;
	 public static SecondActivity activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before any listener can run, because every GameUI.ShowMsgB call below passes this
		// static field rather than the activity itself.
		GameUI.secondActivity = this;

		super.onCreate(savedInstanceState);
		setContentView(R.layout.second);
		lv01=(ListView) findViewById(R.id.lv01);
        lv02=(ListView) findViewById(R.id.lv02);
        
        b04=(ImageButton) findViewById(R.id.b04);
        b05=(ImageButton) findViewById(R.id.b05);
        b06=(ImageButton) findViewById(R.id.b06);
        b07=(ImageButton) findViewById(R.id.b07);
        b08=(ImageButton) findViewById(R.id.b08);
        b09=(ImageButton) findViewById(R.id.b09);
        b10=(ImageButton) findViewById(R.id.b10);
        b11=(ImageButton) findViewById(R.id.b11);
        
        // The stat labels are bound to the layout ids tv00 to tv05, in order: day, cash, deposit,
        // debt, health and reputation.
        tv_day=(TextView) findViewById(R.id.tv00);
        tv_money=(TextView) findViewById(R.id.tv01);
        tv_deposit=(TextView) findViewById(R.id.tv02);
        tv_debet=(TextView) findViewById(R.id.tv03);
        tv_health=(TextView) findViewById(R.id.tv04);
        tv_resp=(TextView) findViewById(R.id.tv05);
        Game game=Game.Instance();
        
        // Both adapters wrap the game's own market and storage lists. Once Game.buy or Game.sale
        // has changed those lists, notifyDataSetChanged in onResume is enough to redraw the rows.
        adapter1=new MyAdapter(this, game.market);
        lv01.setAdapter(adapter1);
        
        adapter2=new MyListViewAdapter( this,game.storage);
        lv02.setAdapter(adapter2);
        
        b11.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The boss, stock and house screens open on top of this activity without finishing
				// it, so going back from them returns here.
				Intent intent_boss = new Intent(SecondActivity.this,BossComActivity.class);
				startActivity(intent_boss);
				overridePendingTransition(R.anim.push_left_in,  R.anim.push_left_out);
			}
		});
        
       
        
        b09.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Goes back to FristActivity and finishes this screen, the same as the Back key in
				// onKeyDown.
				Intent intent_frist = new Intent(SecondActivity.this,FristActivity.class);
				startActivity(intent_frist);
				SecondActivity.this.finish();
				overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			}
		});
        
        b10.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent_gupiao = new Intent(SecondActivity.this,GupiaoActivity.class);
				startActivity(intent_gupiao);
				overridePendingTransition( R.anim.push_left_in,  R.anim.push_left_out);
			}
		});
        
        
        b04.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Dialog dialog=new Dialog(SecondActivity.this, R.style.dialog);
				// The deposit and withdraw listeners below read the amount field through
				// GameUI.buyDlg, so it must point at this bank dialog while the dialog is open.
				GameUI.buyDlg = dialog;
			

				dialog.setContentView(R.layout.bank);
				dialog.setCancelable(true);
				dialog.show();
				
				ImageButton ib_exit=(ImageButton) dialog.findViewById(R.id.view_iv1);
				ImageButton ib_deposit=(ImageButton) dialog.findViewById(R.id.bank_ib01);
				ImageButton ib_withdraw=(ImageButton) dialog.findViewById(R.id.bank_ib02);
				EditText vNum= (EditText)dialog.findViewById(R.id.bank_num);
				// Starts at 0, so a confirm tap with no edit moves no money.
				vNum.setText("0");
				 
				ib_exit.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}});
				
				ib_deposit.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						Game game=Game.Instance();
						EditText vNum= (EditText)GameUI.buyDlg.findViewById(R.id.bank_num);
						// Empty text counts as 0. The field takes at most 18 digits, so parseLong
						// always reads it.
						long num=Long.parseLong("".equals(vNum.getText().toString())?"0":vNum.getText().toString());
						// Rejects an amount larger than the cash held. With cash 500, depositing
						// 600 gives -100 and shows the message, and the dialog stays open so the
						// amount can be changed.
						if(game.player.getCash()-num<0)
							GameUI.ShowMsgB(GameUI.secondActivity, "您没有这么多现金可存！");
						else{
							
							// Moves the amount from cash to deposit, so their sum stays the same.
							game.player.setCash(game.player.getCash()-num);
							game.player.setDeposit(game.player.getDeposit()+num);
							
							// Calls onResume() directly to refresh the labels, since the dialog
							// does not leave this activity. Dismissal happens only on success.
							onResume();
							dialog.dismiss();
						}
					}});
				
				
				ib_withdraw.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						Game game=Game.Instance();
						EditText vNum= (EditText)GameUI.buyDlg.findViewById(R.id.bank_num);
						long num=Long.parseLong("".equals(vNum.getText().toString())?"0":vNum.getText().toString());
						// Same as deposit with the roles reversed: the deposit must cover the
						// amount. With a deposit of 1000, withdrawing 1200 is refused.
						if(game.player.getDeposit()-num<0)
							GameUI.ShowMsgB(GameUI.secondActivity, "您没有这么多存款可取！");
						else{
							
							game.player.setCash(game.player.getCash()+num);
							game.player.setDeposit(game.player.getDeposit()-num);
							
							onResume();
							dialog.dismiss();
						}
					}});
			}
		});
       
        
        b05.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Game game=Game.Instance();
				// Checks made before the dialog opens: full health (100) is refused, and so is
				// cash under 3500, the price of a single health point below.
				if(game.player.getHealth()==100)
					GameUI.ShowMsgB(GameUI.secondActivity, "身体这么健康，一边凉快去！");
				else if(game.player.getCash()<3500)
					GameUI.ShowMsgB(GameUI.secondActivity, "还是多攒点钱再来吧！");
				else
				{
					final Dialog dialog=new Dialog(SecondActivity.this, R.style.dialog);
					GameUI.buyDlg = dialog;
				

					dialog.setContentView(R.layout.hospital);
					dialog.setCancelable(true);
					dialog.show();
					
					ImageButton ib01=(ImageButton)dialog.findViewById(R.id.hosiptal_iv1);
					ImageButton ib02=(ImageButton)dialog.findViewById(R.id.view_iv2);
					
					ib01.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}});
					
			    
					ib02.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {

							Game game=Game.Instance();
							// The field holds the number of health points to buy, at 3500 each.
							// With cash 8000, 2 points cost 7000 and pass, while 3 points cost
							// 10500 and are refused.
							EditText vNum= (EditText)dialog.findViewById(R.id.hospital_et);
							long num=Long.parseLong("".equals(vNum.getText().toString())?"0":vNum.getText().toString());
							if(game.player.getCash()-num*3500<0)
								GameUI.ShowMsgB(GameUI.secondActivity, "您还是攒够钱再来看病吧！");
							else if(game.player.getHealth()+num>100)
								GameUI.ShowMsgB(GameUI.secondActivity, "身体这么健康，一边凉快去！");
							else
							{
								// random chance of an extra overcharge, always leaving enough cash for the treatment
								double rand=Math.random()*100;
								// rand falls in [0,100), so getBlackHospitalUp() acts as a
								// percentage: a value of 20 triggers the overcharge on about 20
								// percent of visits.
								boolean result=rand<game.param.getBlackHospitalUp();
								if(result)
								{
								    // The overcharge amount comes from NDistr.NDCreate, called
								    // with the two hospital parameters from game.param.
								    int money=NDistr.NDCreate(game.param.getBlackHospitalV(), game.param.getBlackHospitalIn());
								    // Caps the overcharge so that cash left after it is one more
								    // than the treatment cost, or equal when cash only covers it.
								    // With cash 10000 and num 2, the treatment costs 7000, so money
								    // is capped at 2999, leaving 7001 before treatment and 1 after.
								    if(money>game.player.getCash()-num*3500)
								    	money=(int)Math.max(0, game.player.getCash()-num*3500-1);
								    game.player.setCash(game.player.getCash()-money);
								    GameUI.ShowMsgR(GameUI.secondActivity,"遇到了黑医院，被黑了"+money+"元!");
								}
								// The treatment cost is taken after any overcharge. The cap above
								// keeps cash from going negative here, and health rises by exactly
								// the number of points bought.
								game.player.setCash(game.player.getCash()-num*3500);
								game.player.setHealth(game.player.getHealth()+(int)num);
						
								onResume();
								dialog.dismiss();
							}
						}});
				}
			}
		});
        
        
       b06.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Game game=Game.Instance();
				// The repayment dialog reuses the hospital view ids inside the post layout for its
				// message, amount field and buttons.
				final Dialog dialog=new Dialog(SecondActivity.this, R.style.dialog);
				GameUI.buyDlg = dialog;
				
				dialog.setContentView(R.layout.post);
				dialog.setCancelable(true);
				dialog.show();
				   
				TextView vMsg= (TextView)dialog.findViewById(R.id.hospital_tv01);
				EditText vNum= (EditText)dialog.findViewById(R.id.hospital_et);
				
				ImageButton ib_ok=(ImageButton)dialog.findViewById(R.id.view_iv2);
				ImageButton ib_exit=(ImageButton)dialog.findViewById(R.id.hosiptal_iv1);
				vMsg.setText("您当前的欠款是"+game.player.getDebt()+",是否还款？");
				// Pre-fills the largest amount that can be repaid: with cash 3000 and debt 5000 it
				// shows 3000, and with cash 9000 and debt 5000 it shows 5000.
				long num=Math.min(game.player.getCash(), game.player.getDebt());
				vNum.setText(""+num);
				
				ib_exit.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}});
				
				ib_ok.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						Game game=Game.Instance();
						EditText vNum= (EditText)dialog.findViewById(R.id.hospital_et);
						long num=Long.parseLong("".equals(vNum.getText().toString())?"0":vNum.getText().toString());
						// Cash is checked first, then debt, so an amount that exceeds both shows
						// only the cash message.
						if(game.player.getCash()-num<0)
							GameUI.ShowMsgB(GameUI.secondActivity, "您没有这么多现金！");
						else
						if(game.player.getDebt()-num<0)
							GameUI.ShowMsgB(GameUI.secondActivity, "您没有欠这么多钱啊！");
						else{
							// Repaying lowers cash and debt by the same amount.
							game.player.setCash(game.player.getCash()-num);
							game.player.setDebt(game.player.getDebt()-num);
							onResume();
							dialog.dismiss();
						}
					}});
				
			}
		});
       
       
        b07.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SecondActivity.this,HouseActivity.class);
				startActivity(intent);
				overridePendingTransition( R.anim.push_left_in,  R.anim.push_left_out);
			}
		});
        
        
       b08.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This dialog is not stored in GameUI.buyDlg, because its listeners use only the
				// local dialog and change no game values.
				final Dialog dialog=new Dialog(SecondActivity.this, R.style.dialog);
				

				dialog.setContentView(R.layout.bar);
				dialog.setCancelable(true);
				dialog.show();
				
				ImageButton ib01=(ImageButton) dialog.findViewById(R.id.view_iv1);
				ImageButton ib02=(ImageButton) dialog.findViewById(R.id.bar_ok);
				ImageButton ib03=(ImageButton) dialog.findViewById(R.id.bar_shop);
				
				ib01.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}});
				ib02.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}});
				 
				ib03.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						Toast.makeText(SecondActivity.this, "正在开发，尽请期待！", Toast.LENGTH_LONG).show();
					}});
				
			}
		});
        
       
      
 
        lv01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	
        		@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position,
					long id) {
        			
        		Game game=Game.Instance();
        		final Dialog dialog=new Dialog(SecondActivity.this, R.style.dialog);
        		GameUI.buyDlg = dialog;
                dialog.setContentView(R.layout.buy);
                dialog.setCancelable(true);
                dialog.show();
				
				ImageButton  view_iv1=(ImageButton)dialog.findViewById(R.id.view_iv1);
				ImageButton  view_iv2=(ImageButton)dialog.findViewById(R.id.view_iv2);
		
				ImageView    sub10=(ImageView)dialog.findViewById(R.id.buy_sub10);
				ImageView    sub100=(ImageView)dialog.findViewById(R.id.buy_sub100);
				ImageView    add10=(ImageView)dialog.findViewById(R.id.buy_add10);
				ImageView    add100=(ImageView)dialog.findViewById(R.id.buy_add100);
				
				TextView buy_num=(TextView)dialog.findViewById(R.id.buy_num);
				TextView buy_price=(TextView)dialog.findViewById(R.id.buy_price);
				TextView buy_total=(TextView)dialog.findViewById(R.id.buy_total);
				TextView buy_name=(TextView)dialog.findViewById(R.id.buy_name);
				ImageView buy_icon=(ImageView)dialog.findViewById(R.id.buy_icon);
				
				// position indexes game.market, the same list that adapter1 shows, so the tapped
				// row and the goods match.
				Goods goods=game.market.get(position);
				// limited both by cash and by free storage space
				int num1=(int)(game.player.getCash()/goods.getPrice());
				int num2=game.player.getStorage()-Game.totalNum(game.storage);
				
				num1=Math.min(num1, num2);
				buy_num.setText(""+num1);
				// The tag keeps that maximum for the whole dialog. The add buttons and the confirm
				// button clamp to it, while the text holds the current choice.
				buy_num.setTag(num1);
				buy_price.setText(""+goods.getPrice());
				buy_total.setText(""+goods.getPrice()*num1);
				buy_name.setText(goods.getName());
				buy_icon.setImageResource(goods.getPic());
				
				sub10.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						Dialog dlg=GameUI.buyDlg;
						TextView vnum=(TextView)dlg.findViewById(R.id.buy_num);
						TextView vtotal=(TextView)dlg.findViewById(R.id.buy_total);
						TextView vprice=(TextView)dlg.findViewById(R.id.buy_price);
						
						int num=Integer.parseInt(vnum.getText().toString());
						int price=Integer.parseInt(vprice.getText().toString());
						num-=10;
						// Stepping down never goes below 1: from 7, subtracting 10 gives -3, which
						// becomes 1.
						num=num<=0?1:num;
						
						int total=num*price;
						vtotal.setText(""+total);
						vnum.setText(""+num);
					}
					});
				
				
				sub100.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						Dialog dlg=GameUI.buyDlg;
						TextView vnum=(TextView)dlg.findViewById(R.id.buy_num);
						TextView vtotal=(TextView)dlg.findViewById(R.id.buy_total);
						TextView vprice=(TextView)dlg.findViewById(R.id.buy_price);
						int num=Integer.parseInt(vnum.getText().toString());
						int price=Integer.parseInt(vprice.getText().toString());
						
						num-=100;
						num=num<=0?1:num;
						
						int total=num*price;
						vtotal.setText(""+total);
						vnum.setText(""+num);
						Log.e("num,price",""+num+":"+price);
					}
					});
				
				add10.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						Dialog dlg=GameUI.buyDlg;
						TextView vnum=(TextView)dlg.findViewById(R.id.buy_num);
						TextView vtotal=(TextView)dlg.findViewById(R.id.buy_total);
						TextView vprice=(TextView)dlg.findViewById(R.id.buy_price);
						int num=Integer.parseInt(vnum.getText().toString());
						int price=Integer.parseInt(vprice.getText().toString());
						
						num+=10;
						Integer max_num=(Integer)vnum.getTag();
						// Stepping up stops at the tagged maximum: from 15 with a maximum of 20,
						// adding 10 gives 25, which becomes 20.
						num=num>max_num?max_num:num;
						
						int total=num*price;
						vtotal.setText(""+total);
						vnum.setText(""+num);
						Log.e("maxnum,price",""+max_num+":"+price);
					}
					});
				
				add100.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
			            
						Dialog dlg=GameUI.buyDlg;
						TextView vnum=(TextView)dlg.findViewById(R.id.buy_num);
						TextView vtotal=(TextView)dlg.findViewById(R.id.buy_total);
						TextView vprice=(TextView)dlg.findViewById(R.id.buy_price);
						int num=Integer.parseInt(vnum.getText().toString());
						int price=Integer.parseInt(vprice.getText().toString());
						
						num+=100;
						Integer max_num=(Integer)vnum.getTag();
						num=num>max_num?max_num:num;
						
						int total=num*price;
						vtotal.setText(""+total);
						vnum.setText(""+num);
						Log.e("maxnum,price",""+max_num+":"+price);
					}
					});
				
				
				view_iv1.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}});
				
				view_iv2.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						Dialog dlg=GameUI.buyDlg;
						TextView vnum=(TextView)dlg.findViewById(R.id.buy_num);
						TextView vprice=(TextView)dlg.findViewById(R.id.buy_price);
						TextView vname=(TextView)dlg.findViewById(R.id.buy_name);
						
						String name=vname.getText().toString();
						int num=Integer.parseInt(vnum.getText().toString());
						int price=Integer.parseInt(vprice.getText().toString());
						
						Integer max_num=(Integer)vnum.getTag();
						// Clamps once more before buying, so the value passed on never exceeds the
						// affordable and storable maximum worked out when the dialog opened.
						num=num>max_num?max_num:num;
						
						Log.e("maxnum,price",""+max_num+":"+price);
						// The purchase is made by goods name and count, not by the list position,
						// and the name is read back from the dialog's label.
						Game.buy(name, num);
						onResume();
						dialog.dismiss();
					}});
				
			}
		});
        
        lv02.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Game game=Game.Instance();

				Goods goods=game.storage.get(position);
				// Looks up the market entry with the same name, because the sell price comes from
				// the local market, not from the stored goods.
				Goods goods2=Game.getGoodsByName(game.market, goods.getName());
				Log.e("sale",""+goods.getName()+":"+goods.getNum());
				// A null result means the local market does not trade this goods, so only a
				// message is shown and no dialog opens.
				if(goods2==null)
					GameUI.ShowMsgR(SecondActivity.this, "抱歉，本地没有卖此商品的商贩哦！");
				else
				{			
					final Dialog dialog=new Dialog(SecondActivity.this, R.style.dialog);
					GameUI.buyDlg = dialog;
			        dialog.setContentView(R.layout.buy);
			        dialog.setCancelable(true);
			        dialog.show();
					final ImageButton  view_iv1=(ImageButton)dialog.findViewById(R.id.view_iv1);
					final ImageButton  view_iv2=(ImageButton)dialog.findViewById(R.id.view_iv2);
			
					final ImageView    sub10=(ImageView)dialog.findViewById(R.id.buy_sub10);
					final ImageView    sub100=(ImageView)dialog.findViewById(R.id.buy_sub100);
					final ImageView    add10=(ImageView)dialog.findViewById(R.id.buy_add10);
					final ImageView    add100=(ImageView)dialog.findViewById(R.id.buy_add100);
					
					final TextView buy_num=(TextView)dialog.findViewById(R.id.buy_num);
					final TextView buy_price=(TextView)dialog.findViewById(R.id.buy_price);
					final TextView buy_total=(TextView)dialog.findViewById(R.id.buy_total);
					final TextView buy_name=(TextView)dialog.findViewById(R.id.buy_name);
					ImageView buy_icon=(ImageView)dialog.findViewById(R.id.buy_icon);
					final TextView buy_title=(TextView)dialog.findViewById(R.id.view_tv);
					
					
					Log.e("sale——",""+goods2.getName()+":"+goods2.getNum());
					
					
					// Selling defaults to the whole amount held, which is also the tagged maximum.
					// Holding 12 at a market price of 50 shows a total of 600.
					buy_num.setText(""+goods.getNum());
					buy_num.setTag((int)goods.getNum());
					buy_price.setText(""+goods2.getPrice());
					buy_total.setText(""+goods.getNum()*goods2.getPrice());
					buy_name.setText(goods.getName());
					buy_icon.setImageResource(goods.getPic());
					// The sell dialog reuses the buy layout and changes only its title. The step
					// buttons below work the same as in the buy dialog.
					buy_title.setText("卖出商品");
					
					sub10.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							Dialog dlg=GameUI.buyDlg;
							TextView vnum=(TextView)dlg.findViewById(R.id.buy_num);
							TextView vtotal=(TextView)dlg.findViewById(R.id.buy_total);
							TextView vprice=(TextView)dlg.findViewById(R.id.buy_price);
							
							int num=Integer.parseInt(vnum.getText().toString());
							int price=Integer.parseInt(vprice.getText().toString());
							num-=10;
							num=num<=0?1:num;
							
							int total=num*price;
							vtotal.setText(""+total);
							vnum.setText(""+num);
						}
						});
					
					
					sub100.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							Dialog dlg=GameUI.buyDlg;
							TextView vnum=(TextView)dlg.findViewById(R.id.buy_num);
							TextView vtotal=(TextView)dlg.findViewById(R.id.buy_total);
							TextView vprice=(TextView)dlg.findViewById(R.id.buy_price);
							int num=Integer.parseInt(vnum.getText().toString());
							int price=Integer.parseInt(vprice.getText().toString());
							
							num-=100;
							num=num<=0?1:num;
							
							int total=num*price;
							vtotal.setText(""+total);
							vnum.setText(""+num);
							Log.e("num,price",""+num+":"+price);
						}
						});
					
					add10.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							Dialog dlg=GameUI.buyDlg;
							TextView vnum=(TextView)dlg.findViewById(R.id.buy_num);
							TextView vtotal=(TextView)dlg.findViewById(R.id.buy_total);
							TextView vprice=(TextView)dlg.findViewById(R.id.buy_price);
							int num=Integer.parseInt(vnum.getText().toString());
							int price=Integer.parseInt(vprice.getText().toString());
							
							num+=10;
							Integer max_num=(Integer)vnum.getTag();
							// Here the maximum is the quantity held, so adding cannot go past what
							// is in storage.
							num=num>max_num?max_num:num;
							
							int total=num*price;
							vtotal.setText(""+total);
							vnum.setText(""+num);
							Log.e("maxnum,price",""+max_num+":"+price);
						}
						});
					
					add100.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
				            
							Dialog dlg=GameUI.buyDlg;
							TextView vnum=(TextView)dlg.findViewById(R.id.buy_num);
							TextView vtotal=(TextView)dlg.findViewById(R.id.buy_total);
							TextView vprice=(TextView)dlg.findViewById(R.id.buy_price);
							int num=Integer.parseInt(vnum.getText().toString());
							int price=Integer.parseInt(vprice.getText().toString());
							
							num+=100;
							Integer max_num=(Integer)vnum.getTag();
							num=num>max_num?max_num:num;
							
							int total=num*price;
							vtotal.setText(""+total);
							vnum.setText(""+num);
							Log.e("maxnum,price",""+max_num+":"+price);
						}
						});
					
					
					view_iv1.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}});
					
					view_iv2.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							Dialog dlg=GameUI.buyDlg;
							TextView vnum=(TextView)dlg.findViewById(R.id.buy_num);
							TextView vprice=(TextView)dlg.findViewById(R.id.buy_price);
							TextView vname=(TextView)dlg.findViewById(R.id.buy_name);
							
							String name=vname.getText().toString();
							int num=Integer.parseInt(vnum.getText().toString());
							int price=Integer.parseInt(vprice.getText().toString());
							
							Integer max_num=(Integer)vnum.getTag();
							num=num>max_num?max_num:num;
							
							Log.e("maxnum,price",""+max_num+":"+price);
							// Game.sale receives the name and the clamped count. The reputation
							// penalty below is applied afterwards, once per confirmed sale.
							Game.sale(name, num);
                            Game game=Game.Instance();
                            // selling these goods costs reputation
                            if("假酒".equals(name))
                            {
                            	// The penalty is fixed, 5 here and 8 below, whatever quantity was
                            	// sold, and it is keyed on the exact goods names.
                            	game.player.setReputation(game.player.getReputation()-5);
                            }
                            if("金瓶梅(插画版)".equals(name))
                            {
                            	game.player.setReputation(game.player.getReputation()-8);
                            }
							onResume();
							dialog.dismiss();
						}});
				
				}
			}
		});
		
	}


	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy so the static field does not keep a destroyed activity as
		// the context for messages.
		GameUI.secondActivity = null;
		super.onDestroy();
	}


	@Override
	protected void onResume() {
		// Refreshes every label from the Game singleton, then both lists. The dialogs also call
		// this method directly after each transaction, so it is the single place where the screen
		// is redrawn.
		Game game=Game.Instance();
		// The day is shown out of 50, for example "12/50".
		tv_day.setText(""+game.day+"/50");
		NumCv.setNum(tv_money, game.player.getCash());
		NumCv.setNum(tv_deposit, game.player.getDeposit());
		NumCv.setNum(tv_debet, game.player.getDebt());
		tv_health.setText(""+game.player.getHealth());
		tv_resp.setText(""+game.player.getReputation());
		((BaseAdapter)lv01.getAdapter()).notifyDataSetChanged();
		((BaseAdapter)lv02.getAdapter()).notifyDataSetChanged();
		// Android requires super.onResume() to be called, otherwise it throws when the activity
		// resumes.
		super.onResume();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to FristActivity with the same slide animation as the b09 button, finishing
		// this screen. Returning true stops the default Back handling.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			 Intent intent = new Intent(SecondActivity.this,FristActivity.class);
             startActivity(intent);
             this.finish();
             overridePendingTransition( R.anim.push_right_out, R.anim.push_right_in);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
}
