/*
 * Runs the main map screen. Station buttons move the player, and the place buttons open the house
 * screen or the bar, bank, hospital and post office dialogs. A header shows the day, cash,
 * deposit, debt, health and reputation. All game state is read and changed through the shared
 * Game.Instance(), and onResume redraws the header from it, so each dialog calls onResume after a
 * successful change. ShareTools saves the last chosen station as a view id, and onCreate restores
 * it. GameUI holds this activity while it lives, and the dialogs show their messages against that
 * reference.
 */
package com.melrivik.ddfeea;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.soltelor.model.Game;
import com.soltelor.model.GameUI;
import com.soltelor.model.NDistr;
import com.soltelor.tool.NumCv;
import com.soltelor.tool.ShareTools;

public class FristActivity extends Activity {

	public static FristActivity activity;
	private ImageButton but_dinghuiqiao;//定惠桥
	private ImageButton but_cuiweilu;//翠微路
	private ImageButton but_andingmen;//安定门
	private ImageButton but_ditangongyuan;//地坛公园
	private ImageButton but_dongwuyuan;//动物园
	private ImageButton but_fangzhuang;//方庄
	private ImageButton but_sanyuanxiqiao;//三元西桥
	private ImageButton but_tiananmen;//天安门
	private ImageButton but_yonganli;//永安里
	private ImageButton but_yuquanying;//玉泉营
	private ImageButton but_house;//房间
	private ImageButton but_bar;//酒吧
	private ImageButton but_bank;//银行
	private ImageButton but_hospital;//医院
	private ImageButton but_postoffice;//邮局
	
	/**
	 * The station button that is currently disabled, which marks the current station. It stays
	 * null until a saved station is restored or a station is clicked.
	 */
	private ImageButton button = null;

	private TextView tv_day;
	private TextView tv_money;
	private TextView tv_deposit;
	private TextView tv_debet;
	private TextView tv_health;
	private TextView tv_resp;
	
	@Override
    protected void onDestroy() {
    	// Undoes the assignment made in onCreate, so GameUI.fristActivity never outlives this
    	// screen.
    	GameUI.fristActivity = null;
    	super.onDestroy();
    }        
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before any handler can run, because the bank, hospital and post office handlers show
		// their messages through GameUI.fristActivity.
		GameUI.fristActivity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frist);
		
		but_dinghuiqiao = (ImageButton) findViewById(R.id.but_dinghuiqiao);
		but_cuiweilu = (ImageButton) findViewById(R.id.but_cuiweilu);
		but_andingmen = (ImageButton) findViewById(R.id.but_andingmen);
		but_ditangongyuan = (ImageButton) findViewById(R.id.but_ditangongyuan);
		but_dongwuyuan = (ImageButton) findViewById(R.id.but_dongwuyuan);
	    but_fangzhuang = (ImageButton) findViewById(R.id.but_fangzhuang);
		but_sanyuanxiqiao = (ImageButton) findViewById(R.id.but_sanyuanxiqiao);
		but_tiananmen = (ImageButton) findViewById(R.id.but_tiananmen);
		but_yonganli = (ImageButton) findViewById(R.id.but_yonganli);
		but_yuquanying = (ImageButton) findViewById(R.id.but_yuquanying);
		tv_day = (TextView) findViewById(R.id.tv_day);
		tv_money = (TextView) findViewById(R.id.tv_cash);
		tv_deposit = (TextView) findViewById(R.id.tv_depost);
		tv_debet = (TextView) findViewById(R.id.tv_debt);
		tv_health = (TextView) findViewById(R.id.tv_health);
		tv_resp = (TextView) findViewById(R.id.tv_fame);
		but_house = (ImageButton) findViewById(R.id.but_house);
		but_bar = (ImageButton) findViewById(R.id.but_bar);
		but_bank = (ImageButton) findViewById(R.id.but_bank);
		but_hospital = (ImageButton) findViewById(R.id.but_hospital);
		but_postoffice = (ImageButton) findViewById(R.id.but_postoffice);
		
		
	    // ShareTools.read returns the view id saved by the last station click, or 0 when none was
	    // saved. A nonzero id must name a button in this layout. That button starts disabled and
	    // becomes the current one.
	    int res = ShareTools.read(this);
	    if(res != 0){
	    	button = (ImageButton) findViewById(res);
	    	button.setEnabled(false);
	    }
		
		// Each station handler keeps the same order: disable the clicked button, re-enable the
		// previous one, remember the clicked one, then save its id. After the first choice exactly
		// one station is disabled, so the current station cannot be chosen again. SecondActivity
		// opens only when Game.toMap() returns false.
		but_dinghuiqiao.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
			    but_dinghuiqiao.setEnabled(false);
			    if(button != null)
			    	button.setEnabled(true);
				button = but_dinghuiqiao;
				ShareTools.write(FristActivity.this, R.id.but_dinghuiqiao);
				
				if(!Game.toMap()){
		    		Intent intent = new Intent(FristActivity.this,SecondActivity.class);
		    		startActivity(intent);
		    		overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
			}		
		} );
		
		
		// The same steps as the station above, with this button's id saved.
		but_cuiweilu.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
			    but_cuiweilu.setEnabled(false);
			    if(button != null)
			    	button.setEnabled(true);
				button = but_cuiweilu;
				ShareTools.write(FristActivity.this, R.id.but_cuiweilu);
				
				if(!Game.toMap()){
		    		Intent intent = new Intent(FristActivity.this,SecondActivity.class);
		    		startActivity(intent);
		    		overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
			}		
		} );
		
		but_andingmen.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
			    but_andingmen.setEnabled(false);
			    if(button != null)
			    	button.setEnabled(true);
				button = but_andingmen;
				ShareTools.write(FristActivity.this, R.id.but_andingmen);
				
				if(!Game.toMap()){
		    		Intent intent = new Intent(FristActivity.this,SecondActivity.class);
		    		startActivity(intent);
		    		overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
			}		
		} );

		but_ditangongyuan.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
			    but_ditangongyuan.setEnabled(false);
			    if(button != null)
			    	button.setEnabled(true);
				button = but_ditangongyuan;
				ShareTools.write(FristActivity.this, R.id.but_ditangongyuan);
				
				if(!Game.toMap()){
		    		Intent intent = new Intent(FristActivity.this,SecondActivity.class);
		    		startActivity(intent);
		    		overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
			}		
		} );		

		but_dongwuyuan.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
			    but_dongwuyuan.setEnabled(false);
			    if(button != null)
			    	button.setEnabled(true);
				button = but_dongwuyuan;
				ShareTools.write(FristActivity.this, R.id.but_dongwuyuan);
				
				if(!Game.toMap()){
		    		Intent intent = new Intent(FristActivity.this,SecondActivity.class);
		    		startActivity(intent);
		    		overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
			}		
		} );
		
		but_fangzhuang.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
			    but_fangzhuang.setEnabled(false);
			    if(button != null)
			    	button.setEnabled(true);
				button = but_fangzhuang;
				ShareTools.write(FristActivity.this, R.id.but_fangzhuang);
				
				if(!Game.toMap()){
		    		Intent intent = new Intent(FristActivity.this,SecondActivity.class);
		    		startActivity(intent);
		    		overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
			}		
		} );		
		
		but_sanyuanxiqiao.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
			    but_sanyuanxiqiao.setEnabled(false);
			    if(button != null)
			    	button.setEnabled(true);
				button = but_sanyuanxiqiao;
				ShareTools.write(FristActivity.this, R.id.but_sanyuanxiqiao);
				
				if(!Game.toMap()){
		    		Intent intent = new Intent(FristActivity.this,SecondActivity.class);
		    		startActivity(intent);
		    		overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
			}		
		} );				
		
		but_tiananmen.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
			    but_tiananmen.setEnabled(false);
			    if(button != null)
			    	button.setEnabled(true);
			    button = but_tiananmen;
				ShareTools.write(FristActivity.this, R.id.but_tiananmen);
				
				if(!Game.toMap()){
		    		Intent intent = new Intent(FristActivity.this,SecondActivity.class);
		    		startActivity(intent);
		    		overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
			}		
		} );		

		but_yonganli.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				but_yonganli.setEnabled(false);
			    if(button != null)
			    	button.setEnabled(true);
				button = but_yonganli;
				ShareTools.write(FristActivity.this, R.id.but_yonganli);
				
				if(!Game.toMap()){
		    		Intent intent = new Intent(FristActivity.this,SecondActivity.class);
		    		startActivity(intent);
		    		overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
			}		
		} );			
		

		but_yuquanying.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
			    but_yuquanying.setEnabled(false);
			    if(button != null)
			    	button.setEnabled(true);
			    button = but_yuquanying;
				ShareTools.write(FristActivity.this, R.id.but_yuquanying);
				
				if(!Game.toMap()){
		    		Intent intent = new Intent(FristActivity.this,SecondActivity.class);
		    		startActivity(intent);
		    		overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
			}		
		} );				
		
		
		// Opens the house screen and leaves the game state and the chosen station unchanged.
		but_house.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {		    
				Intent intent = new Intent(FristActivity.this,HouseActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}		
		} );
		
		
		but_bar.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {			    
				// The bar dialog changes no game state. Its first two buttons only dismiss it, and
				// the third only shows a toast.
				final Dialog dialog = new Dialog(FristActivity.this,R.style.dialog);			    
				dialog.setContentView(R.layout.bar);
				dialog.setCancelable(true);
				dialog.show();
				ImageButton ib01 = (ImageButton)dialog.findViewById(R.id.view_iv1);
				ImageButton ib02 = (ImageButton)dialog.findViewById(R.id.bar_ok);
				ImageButton ib03 = (ImageButton)dialog.findViewById(R.id.bar_shop);
				ib01.setOnClickListener(new OnClickListener(){					
					@Override
					public void onClick(View v) {						
						dialog.dismiss();
					}			    	
				});
				
				ib02.setOnClickListener(new OnClickListener(){					
					@Override
					public void onClick(View v) {						
						dialog.dismiss();
					}			    	
				});		
				
				ib03.setOnClickListener(new OnClickListener(){					
					@Override
					public void onClick(View v) {						
						Toast.makeText(
								FristActivity.this, 
								"正在开发，尽请期待！", 
								Toast.LENGTH_LONG).show();
					}			    	
				});					
			}
		} );
		
		
		but_bank.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {			    
				
				final Dialog dialog = new Dialog(FristActivity.this,R.style.dialog);
				// The deposit and withdraw handlers find the amount field through GameUI.buyDlg.
				// It must still point at this dialog when they run, and the hospital and post
				// office dialogs overwrite it.
				GameUI.buyDlg = dialog;
			    
				dialog.setContentView(R.layout.bank);
				dialog.setCancelable(true);
				dialog.show();
			    ImageButton ib_exit = (ImageButton)dialog.findViewById(R.id.view_iv1);
			    ImageButton ib_deposit = (ImageButton)dialog.findViewById(R.id.bank_ib01);			    
			    final ImageButton ib_withdraw = (ImageButton)dialog.findViewById(R.id.bank_ib02);
			    EditText vNum = (EditText)dialog.findViewById(R.id.bank_num);
			    // Empty text is read as 0 below. The field takes at most 18 digits, so
			    // Long.parseLong always reads it.
			    vNum.setText("0");
			    
				ib_exit.setOnClickListener(new OnClickListener(){					
					@Override
					public void onClick(View v) {						
						dialog.dismiss();
					}			    	
				});
				
				
				ib_deposit.setOnClickListener(new OnClickListener(){					
					@Override
					public void onClick(View v) {	
						Game game = Game.Instance();
						EditText vNum = (EditText)GameUI.buyDlg.findViewById(R.id.bank_num);
						long num = Long.parseLong("".equals(vNum.getText().toString())?"0":vNum.getText().toString());				
						// A deposit passes only when cash covers it. For example, cash 500 and an
						// amount of 600 give 500 - 600 < 0, so only a message is shown and the
						// dialog stays open for another try. An amount of 0 passes and changes
						// nothing.
						if(game.player.getCash() - num < 0){
							GameUI.ShowMsgB(GameUI.fristActivity, "您没有这么多现金可存！");
						}
						else{
							game.player.setCash(game.player.getCash() - num);
							game.player.setDeposit(game.player.getDeposit() + num);
							// Redraws the header with the new totals before the dialog closes. On
							// a rejected amount the dialog stays open.
							onResume();
							dialog.dismiss();
						}
					}			    	
				});
				
				// Works like deposit in reverse: the amount moves from deposit to cash only when
				// the deposit covers it, so cash plus deposit is the same before and after. With
				// deposit 2000, a withdrawal of 2500 is refused.
				ib_withdraw.setOnClickListener(new OnClickListener(){					
					@Override
					public void onClick(View v) {
						Game game = Game.Instance();
						EditText vNum = (EditText)GameUI.buyDlg.findViewById(R.id.bank_num);
						long num = Long.parseLong("".equals(vNum.getText().toString())?"0":vNum.getText().toString());				
						if(game.player.getDeposit() - num < 0){
							GameUI.ShowMsgB(GameUI.fristActivity, "您没有这么多存款可取！");
						}
						else{
							game.player.setCash(game.player.getCash() + num);
							game.player.setDeposit(game.player.getDeposit() - num);
							onResume();
							dialog.dismiss();
						}
					}			    	
				});				
			}		
		
		} );
		
		
		but_hospital.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {		
				Game game = Game.Instance();
				
				// No dialog opens at full health of 100, or when cash is below 3500, the price of
				// a single health point.
				if(game.player.getHealth() == 100){
					GameUI.ShowMsgB(GameUI.fristActivity, "身体这么健康，一边凉快去！");
				}else if(game.player.getCash() < 3500){
					GameUI.ShowMsgB(GameUI.fristActivity, "还是多攒点钱再来吧！");
				}else{
					final Dialog dialog = new Dialog(FristActivity.this,R.style.dialog);				
					GameUI.buyDlg = dialog;
					dialog.setContentView(R.layout.hospital);
					dialog.setCancelable(true);
					dialog.show();
				    ImageButton ib01 = (ImageButton)dialog.findViewById(R.id.hosiptal_iv1);
				    ImageButton ib02 = (ImageButton)dialog.findViewById(R.id.view_iv2);	
				    
					ib01.setOnClickListener(new OnClickListener(){					
						@Override
						public void onClick(View v) {						
							dialog.dismiss();
						}			    	
					});
				    
					ib02.setOnClickListener(new OnClickListener(){					
						@Override
						public void onClick(View v) {		
							Game game = Game.Instance();
							EditText vNum = (EditText)dialog.findViewById(R.id.hospital_et);
							// An empty field counts as 0 points. That passes both checks and
							// charges no fee, but the random loss below can still happen.
							long num = Long.parseLong("".equals(vNum.getText().toString())?"0":vNum.getText().toString());				
							// Each point costs 3500. With cash 10000 and health 95, 2 points cost
							// 7000 and pass, while 3 points cost 10500 and fail on cash. With
							// health 98, 3 points would reach 101 and fail on health, even when
							// cash covers them.
							if(game.player.getCash() - num*3500 < 0){
								GameUI.ShowMsgB(GameUI.fristActivity, "您还是攒够钱再来看病吧！");
							}else if(game.player.getHealth() + num > 100){
								GameUI.ShowMsgB(GameUI.fristActivity, "身体这么健康，一边凉快去！");
							}else{
								// Math.random() * 100 lies in [0, 100), so getBlackHospitalUp()
								// works as a percent chance. A value of 0 or below never triggers
								// the loss, and 100 or above always does.
								boolean bHei = Math.random() * 100 < game.param.getBlackHospitalUp();						
								if(bHei){
									// The raw loss comes from NDistr.NDCreate with the two
									// hospital parameters, and it can be larger than the cash left
									// over after the fee, which the next check handles.
									int hei = NDistr.NDCreate(game.param.getBlackHospitalV(),game.param.getBlackHospitalIn());
									// The loss is capped so that 1 cash remains after both charges,
									// or none when cash only covers the fee. For example, with cash
									// 10000 and 2 points the fee is 7000, the loss is capped at 2999,
									// and final cash is 1.
									if(hei > game.player.getCash()- num*3500)
										hei = (int) Math.max(0, game.player.getCash()- num*3500 - 1);
									// The loss is taken from cash and reported with ShowMsgR
									// before the fee is charged.
									game.player.setCash(game.player.getCash() - hei);
									GameUI.ShowMsgR(GameUI.fristActivity, "遇到了黑医院，被黑了" + hei + "元!");
								}
								
								// The fee is charged after any loss, and health rises by one per
								// point paid, to at most 100.
								game.player.setCash(game.player.getCash() - num * 3500);
								game.player.setHealth(game.player.getHealth() + (int) num);
								// Redraws the header with the new cash and health, then closes the
								// dialog. A rejected amount leaves the dialog open.
								onResume();
								dialog.dismiss();
							}
						}			    	
					});				    			    			    
				}
			}		
		} );
		
		
		but_postoffice.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Game game = Game.Instance();
				final Dialog dialog = new Dialog(FristActivity.this,R.style.dialog);				
				GameUI.buyDlg = dialog;
				dialog.setContentView(R.layout.post);
				dialog.setCancelable(true);
				dialog.show();
				TextView vMsg = 	(TextView)dialog.findViewById(R.id.hospital_tv01);
			    EditText vNum = (EditText)dialog.findViewById(R.id.hospital_et);
			    ImageButton ib_ok = (ImageButton)dialog.findViewById(R.id.view_iv2);	
			    ImageButton ib_exit= (ImageButton)dialog.findViewById(R.id.hosiptal_iv1);	
			    // The prompt shows the debt as it stands when the dialog opens.
			    vMsg.setText("您当前的欠款是" + game.player.getDebt() + ",是否还款？");
			    // Pre-fills the smallest of cash and debt, which is the most the player can repay
			    // now. For example, cash 3000 and debt 5500 fill in 3000, and with no debt it
			    // fills in 0.
			    long num = Math.min(game.player.getCash(), game.player.getDebt());
			    vNum.setText("" + num);
			    
				ib_exit.setOnClickListener(new OnClickListener(){					
					@Override
					public void onClick(View v) {						
						dialog.dismiss();
					}			    	
				});
			    
				ib_ok.setOnClickListener(new OnClickListener(){					
					@Override
					public void onClick(View v) {		
						Game game = Game.Instance();
						EditText vNum = (EditText)dialog.findViewById(R.id.hospital_et);
						long num = Long.parseLong("".equals(vNum.getText().toString())?"0":vNum.getText().toString());				
						// A payment must fit both cash and debt. With cash 3000 and debt 2000,
						// entering 2500 passes the cash check but fails the debt check. A failed
						// check leaves the dialog open.
						if(game.player.getCash() - num < 0){
							GameUI.ShowMsgB(GameUI.fristActivity, "您没有这么多现金！");
						}else if(game.player.getDebt()- num < 0){
							GameUI.ShowMsgB(GameUI.fristActivity, "您没有欠这么多钱啊！");
						}else{
								game.player.setCash(game.player.getCash() - num);
								game.player.setDebt(game.player.getDebt() - num);
								onResume();
								dialog.dismiss();
						}
					}			    	
				});					
				
			}		
		
		} );
				
		
	}
	
	@Override
	protected void onResume() {
		Game game = Game.Instance();
		// The day is shown against a fixed 50. The three money values go through NumCv.setNum,
		// while health and reputation are shown as plain numbers.
		tv_day.setText(game.day + "/50");
		NumCv.setNum(tv_money,game.player.getCash());
		NumCv.setNum(tv_deposit,game.player.getDeposit());
		NumCv.setNum(tv_debet,game.player.getDebt());
	    tv_health.setText("" + game.player.getHealth());
		tv_resp.setText("" + game.player.getReputation());
		super.onResume();
	
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back never leaves directly: it asks whether to restart. Confirming opens StartActivity
	    // and finishes this screen, and cancelling only closes the prompt. Returning true keeps
	    // the default back handling from finishing the activity as well.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        Dialog dialog = new AlertDialog.Builder(this)
	        .setTitle("提  示")
	        .setMessage("是否重新开始游戏？")
	        .setPositiveButton("确定", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
		    		Intent intent = new Intent(FristActivity.this,StartActivity.class);
		    		startActivity(intent);
		    		overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
					FristActivity.this.finish();
					dialog.dismiss();
				}
	        })
	        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create();
	        dialog.show();			
			return true;
	    }
		return super.onKeyDown(keyCode, event);
    }    
}
