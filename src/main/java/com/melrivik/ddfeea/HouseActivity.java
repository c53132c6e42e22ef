/*
 * Runs the town screen where the player banks, pays for treatment, repays debt, rents more storage
 * and buys or sells property, all by changing the player held by Game.Instance(). Most buttons
 * open a dialog. Its own buttons read the typed amount and check it against cash, deposit, debt,
 * health or holdings. Each check either shows a GameUI message and leaves the state alone, or
 * applies the change and dismisses the dialog. GameUI.houseActivity, GameUI.buyDlg, GameUI.msgDlg
 * and GameUI.house_index carry the activity, the open dialog and the chosen estate between
 * handlers, so a handler works on whatever was last stored there. The hospital and storage
 * purchases can also take a random extra loss on top of their fee.
 */
package com.melrivik.ddfeea;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltelor.model.Game;
import com.soltelor.model.GameUI;
import com.soltelor.model.Goods;
import com.soltelor.model.NDistr;
import com.soltelor.tool.NumCv;

public class HouseActivity extends Activity{
	public static HouseActivity activity;
	
	private ImageButton but_bank,but_hospital,but_postoffice,but_back,but_bar;
	private ImageButton house1, house2, house3, house4, house5, house6, house7;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before anything else, because every GameUI message shown from this screen uses this
		// field as its context; onDestroy clears it again.
		GameUI.houseActivity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house);

		but_bank = (ImageButton)findViewById(R.id.but_bank);
		but_hospital = (ImageButton)findViewById(R.id.but_hospital);
		but_postoffice = (ImageButton)findViewById(R.id.but_postoffice);
		but_back = (ImageButton)findViewById(R.id.but_back);
		but_bar = (ImageButton)findViewById(R.id.but_bar);

		house1 =(ImageButton)findViewById(R.id.house1);
		house2 =(ImageButton)findViewById(R.id.house2);
		house3 =(ImageButton)findViewById(R.id.house3);
		house4 =(ImageButton)findViewById(R.id.house4);
		house5 =(ImageButton)findViewById(R.id.house5);
		house6 =(ImageButton)findViewById(R.id.house6);
		house7 =(ImageButton)findViewById(R.id.house7);
		
		but_bank.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				
				final Dialog dialog = new Dialog(HouseActivity.this,R.style.dialog);
				// The deposit and withdraw handlers look the amount field up through this shared
				// field, not through the captured dialog, so it must still point at this dialog
				// when they run.
				GameUI.buyDlg = dialog;
				dialog.setContentView(R.layout.bank);
				dialog.setCancelable(true);
				dialog.show();

				ImageButton ib_exit = (ImageButton) dialog.findViewById(R.id.view_iv1);
				ImageButton ib_deposit = (ImageButton) dialog.findViewById(R.id.bank_ib01);
				ImageButton ib_withdraw = (ImageButton) dialog.findViewById(R.id.bank_ib02);
				EditText vNum = (EditText) dialog.findViewById(R.id.bank_num);
				vNum.setText("0");

				ib_exit.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				ib_deposit.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						Game game = Game.Instance();
						EditText vNum = (EditText)GameUI.buyDlg.findViewById(R.id.bank_num);
						// An empty field counts as 0; the field takes at most 18 digits, so
						// Long.parseLong always reads it.
						long num = Long.parseLong("".equals(vNum.getText().toString())?"0":vNum.getText().toString());
						// A deposit larger than cash is refused with no change: cash 500 and
						// amount 600 show the message. Otherwise the same amount leaves cash and
						// enters the deposit, so their sum stays the same.
						if (game.player.getCash()-num<0){
							GameUI.ShowMsgB(GameUI.houseActivity, "您没有这么多现金可存！");
						}else {
							game.player.setCash(game.player.getCash()-num);
							game.player.setDeposit(game.player.getDeposit()+num);
							HouseActivity.this.onResume();
							dialog.dismiss();
						}
					}
				});
				ib_withdraw.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						Game game = Game.Instance();
						EditText vNum = (EditText)GameUI.buyDlg.findViewById(R.id.bank_num);
						long num = Long.parseLong("".equals(vNum.getText().toString())?"0":vNum.getText().toString());
						// Mirror of the deposit check, made against the deposit: a withdrawal can
						// take at most what is deposited.
						if (game.player.getDeposit()-num<0){
							GameUI.ShowMsgB(GameUI.houseActivity, "您没有这么多存款可取！");
						}else {
							game.player.setCash(game.player.getCash()+num);
							game.player.setDeposit(game.player.getDeposit()-num);
							HouseActivity.this.onResume();
							dialog.dismiss();
						}
					}
				});

			}
		});
		
		but_hospital.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				Game game = Game.Instance();
				// Both checks run before the dialog opens. A player at full health, or with less
				// than the 3500 fee for one unit of health, never sees the form.
				if (game.player.getHealth()==100){
					GameUI.ShowMsgB(GameUI.houseActivity, "身体这么健康，一边凉快去！");
					return;
				}
				if (game.player.getCash()<3500){
					GameUI.ShowMsgB(GameUI.houseActivity, "还是多攒点钱再来吧！");
					return;
				}
				final Dialog dialog = new Dialog(HouseActivity.this,R.style.dialog);
				GameUI.buyDlg = dialog;
				dialog.setContentView(R.layout.hospital);
				dialog.setCancelable(true);
				dialog.show();

				ImageButton ib01 = (ImageButton)dialog.findViewById(R.id.hosiptal_iv1);
				ImageButton ib02 = (ImageButton)dialog.findViewById(R.id.view_iv2);
				ib01.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				ib02.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						Game game = Game.Instance();
						EditText vNum = (EditText)dialog.findViewById(R.id.hospital_et);
						long num = Long.parseLong("".equals(vNum.getText().toString())?"0":vNum.getText().toString());
						// Each unit of health costs 3500, so 3 units need 10500 in cash. The
						// second branch refuses a cure past 100: health 98 with 3 units is
						// rejected.
						if (game.player.getCash()-num*3500<0){
							GameUI.ShowMsgB(GameUI.houseActivity, "您还是攒够钱再来看病吧！");
						}else if (game.player.getHealth()+num>100){
							GameUI.ShowMsgB(GameUI.houseActivity, "身体这么健康，一边凉快去！");
						}else {
							// Math.random()*100 lies in [0, 100), so the parameter acts as a
							// percent chance. A value of 20 gives about one visit in five, 0 or
							// less never triggers it, and 100 or more always does.
							boolean isUp = Math.random()*100<game.param.getBlackHospitalUp();
							if (isUp){
								// The extra loss is drawn by NDistr.NDCreate from the two
								// black-hospital parameters, then capped below.
								int loss = NDistr.NDCreate(game.param.getBlackHospitalV(), game.param.getBlackHospitalIn());
								// Caps the extra loss so that after it and the fee one unit of
								// cash is left, or none when cash only covers the fee: cash 10000
								// and num 2 leave 3000, so the loss is at most 2999.
								if (loss>game.player.getCash()-num*3500)
									loss = (int)Math.max(0, game.player.getCash()-num*3500-1);
								game.player.setCash(game.player.getCash()-loss);
								GameUI.ShowMsgR(GameUI.houseActivity,"遇到了黑医院，被黑了"+loss+"元!");
							}
							// The fee is charged after the random loss, and health rises by num
							// to at most 100.
							game.player.setCash(game.player.getCash()-num*3500);
							game.player.setHealth(game.player.getHealth()+(int)num);
							HouseActivity.this.onResume();
							dialog.dismiss();
						}
					}
				});
			}
		});
		but_postoffice.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				Game game = Game.Instance();
				final Dialog dialog = new Dialog(HouseActivity.this,R.style.dialog);
				GameUI.buyDlg = dialog;
				dialog.setContentView(R.layout.post);
				dialog.setCancelable(true);
				dialog.show();
				TextView vMsg = (TextView)dialog.findViewById(R.id.hospital_tv01);
				EditText vNum = (EditText)dialog.findViewById(R.id.hospital_et);
				ImageButton ib_ok = (ImageButton)dialog.findViewById(R.id.view_iv2);
				ImageButton ib_exit = (ImageButton)dialog.findViewById(R.id.hosiptal_iv1);
				
				// The repayment form reuses the hospital ids inside the post layout.
				vMsg.setText("您当前的欠款是"+game.player.getDebt()+",是否还款？");
				// The suggested repayment is the most that both checks below accept: cash 2000 and
				// debt 5000 prefill 2000.
				long num = Math.min(game.player.getCash(),game.player.getDebt());
				vNum.setText(""+num);
				
				ib_exit.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				ib_ok.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						Game game = Game.Instance();
						EditText vNum = (EditText)dialog.findViewById(R.id.hospital_et);
						long num = Long.parseLong("".equals(vNum.getText().toString())?"0":vNum.getText().toString());
						// Cash is checked before debt, so an amount that fails both shows only the
						// cash message.
						if (game.player.getCash()-num<0){
							GameUI.ShowMsgB(GameUI.houseActivity, "您没有这么多现金！");
						}else  if (game.player.getDebt()-num<0){
							GameUI.ShowMsgB(GameUI.houseActivity, "您没有欠这么多钱啊！");
						}else {
							game.player.setCash(game.player.getCash()-num);
							game.player.setDebt(game.player.getDebt()-num);
							HouseActivity.this.onResume();
							dialog.dismiss();
						}
					}
				});
			
			}
		});
		// Same exit as the hardware back key in onKeyDown, with the same slide animation.
		but_back.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				HouseActivity.this.finish();
				HouseActivity.this.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in); 
			}
		});
		
		but_bar.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {

				// Unlike the other dialogs, this one is not stored in GameUI.buyDlg, and both its
				// close and OK buttons only dismiss it.
				final Dialog dialog = new Dialog(HouseActivity.this,R.style.dialog);
				dialog.setContentView(R.layout.bar);
				dialog.setCancelable(true);
				dialog.show();

				ImageButton ib01 = (ImageButton) dialog.findViewById(R.id.view_iv1);
				ImageButton ib02 = (ImageButton) dialog.findViewById(R.id.bar_ok);
				ImageButton ib03 = (ImageButton) dialog.findViewById(R.id.bar_shop);

				ib01.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				ib02.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				ib03.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						Toast.makeText(HouseActivity.this, "正在开发，尽请期待！", Toast.LENGTH_LONG).show();
					}
				});
				
			}
		});
		
		// Each of the first six house buttons passes an index into game.allEstate, and the indices
		// are not in button order: house2 opens index 3 and house5 opens index 1.
		house1.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				buy_estate(0);
			}
		});
		
		house2.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				buy_estate(3);
			}
		});
		
		house3.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				buy_estate(5);
			}
		});
		
		house4.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				buy_estate(2);
			}
		});
		
		house5.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				buy_estate(1);
			}
		});
		
		house6.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				buy_estate(4);
			}
		});
		
		house7.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				Game game = Game.Instance();
				// The price doubles with every 10 units of storage past 100, using integer
				// division. Storage 100 costs 20000, 110 costs 40000 and 140 costs 320000. A value
				// such as 115 rounds down to the 110 price.
				int price = (int) (20000*Math.pow(2, (game.player.getStorage()-100)/10));
				// Storage stops at 150, and each rental adds 10.
				if (game.player.getStorage()>=150){
					GameUI.ShowMsgB(GameUI.houseActivity, "仓库已经达到上限！");
					return;
				}else if (game.player.getCash()<price){
					GameUI.ShowMsgB(GameUI.houseActivity, "还是攒够钱再来吧！");
					return;
				}
				
				// Stored in GameUI.msgDlg so the OK and close handlers can end this dialog through
				// the shared field.
				MyDlg storageDlg = new MyDlg(HouseActivity.this,R.style.dialog);
				GameUI.msgDlg = storageDlg;
				
				// Reuses the hospital layout: the title and message are replaced, and the third
				// label and the number field are hidden because the amount is fixed at 10.
				storageDlg.setContentView(R.layout.hospital);
				storageDlg.setCancelable(true);
				TextView vTitle = (TextView)storageDlg.findViewById(R.id.hospital_tv);
				TextView vMsg = (TextView)storageDlg.findViewById(R.id.hospital_tv01);
				TextView vtv03 = (TextView)storageDlg.findViewById(R.id.hospital_tv03);
				EditText vET = (EditText)storageDlg.findViewById(R.id.hospital_et);
				ImageButton btOK = (ImageButton)storageDlg.findViewById(R.id.view_iv2);
				ImageButton btClose = (ImageButton)storageDlg.findViewById(R.id.hosiptal_iv1);
				
				vTitle.setText("租仓库");
				vMsg.setText("现在仓库容量是"+game.player.getStorage()+"，\n您确定要花"+price+"元，扩充容量到"+(game.player.getStorage()+10)+"吗？");
				vMsg.getPaint().setFakeBoldText(true); 
				vtv03.setVisibility(View.GONE);
				vET.setVisibility(View.GONE);
				btOK.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						GameUI.msgDlg.endDialog(1);
					}
				});
				btClose.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						GameUI.msgDlg.endDialog(0);
					}					
				});
				// The code after this call treats its result as the button choice: 1 comes from
				// OK, 0 from close. Only 1 charges the player.
				if (storageDlg.showDialog()==1){
					// The same percent-chance test as the hospital, using the black-house
					// parameters.
					boolean isUp = Math.random()*100<game.param.getBlackHouseUp();
					if (isUp){
						int loss = NDistr.NDCreate(game.param.getBlackHouseV(), game.param.getBlackHouseIn());
						// The loss is capped so that one unit of cash is left after it and the
						// price: cash 50000 and price 40000 allow a loss of at most 9999.
						if (loss>game.player.getCash()-price)
							loss = (int)(game.player.getCash()-price-1);
						game.player.setCash(game.player.getCash()-loss);
						GameUI.ShowMsgB(GameUI.houseActivity, "好像被黑了些钱！");
					}
					// The price is taken after any loss, and storage grows by 10.
					game.player.setCash(game.player.getCash()-price);
					game.player.setStorage(game.player.getStorage()+10);
					
				}
			}
		});
	}
	
    @Override
    protected void onDestroy() {
    	GameUI.houseActivity = null;
    	super.onDestroy();
    }	
	
	//买房地产
	private void buy_estate(int index) {
		GameUI.house_index = index;
		final Dialog dialog = new Dialog(HouseActivity.this,R.style.dialog);
		GameUI.buyDlg = dialog;
		dialog.setContentView(R.layout.house_buy);
		dialog.setCancelable(true);
		dialog.show();

		TextView vtitle = (TextView) dialog.findViewById(R.id.view_tv);
		TextView vhave = (TextView) dialog.findViewById(R.id.house_num);
		TextView vprice = (TextView) dialog.findViewById(R.id.house_price);
		TextView vdanjia = (TextView) dialog.findViewById(R.id.house_buy_danjia);
		EditText vNum = (EditText) dialog.findViewById(R.id.house_num1);

		ImageButton ib_exit = (ImageButton) dialog.findViewById(R.id.view_iv1);
		ImageButton ib_ok = (ImageButton) dialog.findViewById(R.id.house_ok);
		ImageView ib_sub1 = (ImageView) dialog.findViewById(R.id.house_minus);
		ImageView ib_add1 = (ImageView) dialog.findViewById(R.id.house_add);


		ib_exit.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The decrement is the same whether the dialog buys or sells.
		ib_sub1.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				Game game = Game.Instance();
				EditText vNum = (EditText)GameUI.buyDlg.findViewById(R.id.house_num1);
				// The decrement stops at 0, so the field never shows a negative count.
				long num = NumCv.getNum(vNum)-1;
				num = num<0?0:num;
				vNum.setText(""+num);
			}
		});

		Game game = Game.Instance();
		Goods estate = game.allEstate.get(index);
		// A non-null result switches the dialog to sale mode, so an estate the player already
		// holds can only be sold here.
		Goods goods = Game.getGoodsByName(game.estate,estate.getName());
		if (goods==null){
			ib_add1.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					Game game = Game.Instance();
					EditText vNum = (EditText)GameUI.buyDlg.findViewById(R.id.house_num1);
					TextView vprice = (TextView)GameUI.buyDlg.findViewById(R.id.house_price);
					long num, price, total;
	
					// The increment is undone when the new count would cost more than the player's
					// cash. With cash 1000 and price 300, a count of 3 stays at 3 because 4 would
					// cost 1200.
					num = NumCv.getNum(vNum)+1;
					price = NumCv.getNum(vprice);
					total = num*price;
					if (game.player.getCash()-total<0){
						num = num-1;
					}
					vNum.setText(""+num);
				}
			});
			
			vtitle.setText("买进房产");
			vhave.setText("0");
			
			NumCv.setNum(vprice,estate.getPrice());
			vdanjia.setText("进价");
			// The count starts at the largest number cash can pay for, rounded down: cash 1000 and
			// price 300 give 3.
			vNum.setText(""+(int)(game.player.getCash()/estate.getPrice()));
			
			ib_ok.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					Game game = Game.Instance();
					Goods estate = game.allEstate.get(GameUI.house_index);
					EditText vNum = (EditText)dialog.findViewById(R.id.house_num1);
					TextView vprice = (TextView)dialog.findViewById(R.id.house_price);
					long num = NumCv.getNum(vNum);
					long price = NumCv.getNum(vprice);
					long total = num*price;
					// The cost is checked again on OK because the count can be typed directly, not
					// only stepped with the plus and minus buttons.
					if (game.player.getCash()-total<0){
						GameUI.ShowMsgB(GameUI.houseActivity, "您没有这么多现金！");
						return;
					}
					Game.buyEstate(estate.getName(),(int)num);
					HouseActivity.this.onResume();
					dialog.dismiss();
				}
			});

		}else {
			ib_add1.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					Game game = Game.Instance();
					EditText vNum = (EditText)GameUI.buyDlg.findViewById(R.id.house_num1);
					TextView vprice = (TextView)GameUI.buyDlg.findViewById(R.id.house_price);
					TextView vhave = (TextView)GameUI.buyDlg.findViewById(R.id.house_num);
					long num = Long.parseLong("".equals(vNum.getText().toString())?"0":vNum.getText().toString());
					// The held amount shown in the dialog is the upper limit for the plus button:
					// holding 4 keeps the count at 4.
					int max = Integer.parseInt(vhave.getText().toString());
					num++;
					num = (num>max?max:num);
					vNum.setText(""+num);
				}
			});

			vtitle.setText("出售房产");
			vhave.setText(""+goods.getNum());
			
			// The sale uses the same catalogue price as buying, only labelled as the selling
			// price.
			NumCv.setNum(vprice, estate.getPrice());
			vdanjia.setText("售价");
			// The count starts at everything held, so OK with no edits sells the whole holding.
			vNum.setText(""+goods.getNum());
			
			ib_ok.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					Game game = Game.Instance();
					Goods estate = game.allEstate.get(GameUI.house_index);
					Goods goods = Game.getGoodsByName(game.estate,estate.getName());
					EditText vNum = (EditText)dialog.findViewById(R.id.house_num1);
					long num = NumCv.getNum(vNum);
					// This recheck catches typed counts larger than the holding, since the
					// plus-button limit does not cover typing.
					if (goods.getNum()-num<0){
						GameUI.ShowMsgB(GameUI.houseActivity, "您还没有这么多房产哦！");
						return;
					}
					Game.saleEstate(estate.getName(),(int)num);
					HouseActivity.this.onResume();
					dialog.dismiss();
				}
			});
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen with the slide animation and returns true, so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            HouseActivity.this.finish();
    		this.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in); 
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
}
