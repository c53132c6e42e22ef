/*
 * Runs the stock-market screen. One list shows the stocks on sale and the other shows the player's
 * holdings, and labels show the day, cash, deposit, debt, health and reputation. Buttons open the
 * bank, hospital, debt-repayment, house and bar screens. All game state lives in the Game
 * singleton. Each handler reads or changes Game.Instance().player, or calls Game.buyStock or
 * Game.saleStock, and then calls onResume to redraw the labels and notify both list adapters. Most
 * dialogs are stored in GameUI.buyDlg, and their inner handlers look up views through that shared
 * reference, so only the most recently opened such dialog is reachable. The b09 button and the
 * Back key both return to SecondActivity.
 */
package com.melrivik.ddfeea;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Screen activity whose handlers are all wired in onCreate, and whose labels are redrawn from Game
 * state in onResume.
 */
public class GupiaoActivity extends Activity 
{
	private ListView lv01, lv02;
	private ImageButton b01, b02, b03, b04, b05, b06, b07, b08;
	private ImageButton b09, b10, b11;
	private TextView tv_day;
	private TextView tv_money, tv01;
	private TextView tv_deposit, tv02;
	private TextView tv_debet, tv03;
	private TextView tv_health, tv04;
	private TextView tv_resp, tv05;
	private LinearLayout layout1, layout2;
	/**
	 * adapter1 lists game.allStock, the stocks that can be bought. adapter2 lists game.stock, the
	 * player's holdings.
	 */
	BaseAdapter adapter1;
	BaseAdapter adapter2;
	public static GupiaoActivity activity;
	List<Goods> list;
	List<Goods> list1;

	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// The activity registers itself before anything else, and the message calls below pass
		// GameUI.gupiaoActivity as their context. onDestroy clears it again.
		GameUI.gupiaoActivity = this;
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to run before setContentView, or it throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.second);
		
		lv01 = (ListView) findViewById(R.id.lv01);
		lv02 = (ListView) findViewById(R.id.lv02);
		
		// Only b04 through b11 are looked up and given handlers.
		b04 = (ImageButton) findViewById(R.id.b04);
		b05 = (ImageButton) findViewById(R.id.b05);
		b06 = (ImageButton) findViewById(R.id.b06);
		b07 = (ImageButton) findViewById(R.id.b07);
		b08 = (ImageButton) findViewById(R.id.b08);
		b09 = (ImageButton) findViewById(R.id.b09);
		b10 = (ImageButton) findViewById(R.id.b10);
		b11 = (ImageButton) findViewById(R.id.b11);
		
		tv_day = (TextView) findViewById(R.id.tv00);
		tv_money = (TextView) findViewById(R.id.tv01);
		tv_deposit = (TextView) findViewById(R.id.tv02);
		tv_debet = (TextView) findViewById(R.id.tv03);
		tv_health = (TextView) findViewById(R.id.tv04);
		tv_resp = (TextView) findViewById(R.id.tv05);
		
		layout1 = (LinearLayout) findViewById(R.id.second_layout1);
		layout2 = (LinearLayout) findViewById(R.id.second_layout2);
		layout1.setBackgroundResource(R.drawable.gupiao1);
		layout2.setBackgroundResource(R.drawable.gupiao2);
		// b09 gets its selector image and is the button that returns to SecondActivity. b10 stays
		// hidden but still takes up its layout space.
		b09.setImageResource(R.drawable.but_maketback_selector);
		b10.setVisibility(View.INVISIBLE);
		
		// The adapters are given the game's lists directly. onResume calls notifyDataSetChanged on
		// both after every change, so the rows follow whatever Game does to those lists.
		Game game = Game.Instance();
		adapter1 = new MyAdapter(this, game.allStock);
		lv01.setAdapter(adapter1);
		adapter2 = new MyListViewAdapter(this, game.stock);
		lv02.setAdapter(adapter2);
		
		b11.setOnClickListener(new ImageButton.OnClickListener()
		{
			public void onClick(View v)
			{
				// This screen is not finished here. It stays under BossComActivity, and onResume
				// redraws it when the player comes back.
				Intent intent_boss =new Intent(GupiaoActivity.this,BossComActivity.class);
				startActivity(intent_boss);
				 
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);             	
			}
		});
		
		b09.setOnClickListener(new ImageButton.OnClickListener()
		{
			public void onClick(View v) 
			{
				Intent intent_second =new Intent(GupiaoActivity.this,SecondActivity.class);
				startActivity(intent_second);						
				overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
				// finish() drops this screen after SecondActivity starts, so Back from there does
				// not return here. onKeyDown does the same for the Back key.
				finish();
			}
		});
		
		b04.setOnClickListener(new ImageButton.OnClickListener()
		{
			public void onClick(View v) 
			{
				// Opens the bank dialog. Its deposit and withdraw handlers read the amount field
				// through GameUI.buyDlg, which is set to this dialog.
				final Dialog dialog = new Dialog(GupiaoActivity.this, R.style.dialog);
				GameUI.buyDlg = dialog;
				dialog.setContentView(R.layout.bank);
				dialog.setCancelable(true);
				dialog.show();
				ImageButton ib_exit = (ImageButton) dialog.findViewById(R.id.view_iv1);
				ImageButton ib_deposit = (ImageButton) dialog.findViewById(R.id.bank_ib01);
				ImageButton ib_withdraw = (ImageButton) dialog.findViewById(R.id.bank_ib02);
				EditText vNum = (EditText) dialog.findViewById(R.id.bank_num);
				// The amount field starts at "0", so pressing a button without typing moves
				// nothing.
				vNum.setText("0");
				
				ib_exit.setOnClickListener(new ImageButton.OnClickListener()
				{
					public void onClick(View v) 
					{
						dialog.dismiss();
					}
				});
				
				ib_deposit.setOnClickListener(new ImageButton.OnClickListener()
				{
					public void onClick(View v) 
					{
						Game game = Game.Instance();
						EditText vNum = (EditText) GameUI.buyDlg.findViewById(R.id.bank_num);
						// Only an empty field becomes 0; the field takes at most 18 digits, so
						// Long.parseLong always reads it.
						long num = Long.parseLong("".equals(vNum.getText().toString()) ? "0" : vNum.getText().toString());
						// A deposit may not exceed cash. Example: cash 500 and an amount of 600
						// give -100, so the message is shown. An amount of exactly 500 passes and
						// leaves cash at 0.
						if(game.player.getCash() - num < 0)
						{
							GameUI.ShowMsgB(GameUI.gupiaoActivity, "您没有这么多现金可存！");
						}
						else
						{
							game.player.setCash(game.player.getCash() - num);
							game.player.setDeposit(game.player.getDeposit() + num);
							// onResume redraws the cash and deposit labels before the dialog
							// closes. On a failed check the dialog stays open so the amount can be
							// edited.
							onResume();
							dialog.dismiss();
						}
					}
				});
				
				ib_withdraw.setOnClickListener(new ImageButton.OnClickListener()
				{
					public void onClick(View v) 
					{
						Game game = Game.Instance();
						EditText vNum = (EditText) GameUI.buyDlg.findViewById(R.id.bank_num);
						long num = Long.parseLong("".equals(vNum.getText().toString()) ? "0" : vNum.getText().toString());
						// Mirrors the deposit check: a withdrawal may not exceed the deposit, and
						// an equal amount empties it.
						if(game.player.getDeposit() - num < 0)
						{
							GameUI.ShowMsgB(GameUI.gupiaoActivity, "您没有这么多存款可取！");
						}
						else
						{
							game.player.setCash(game.player.getCash() + num);
							game.player.setDeposit(game.player.getDeposit() - num);
							onResume();
							dialog.dismiss();
						}
					}
				});
			}
		});

		b05.setOnClickListener(new ImageButton.OnClickListener()
		{
			public void onClick(View v) 
			{
				Game game = Game.Instance();
				// The hospital opens only when health is below 100 and cash covers at least one
				// point of treatment, at 3500 per point.
				if(game.player.getHealth() == 100)
				{
					GameUI.ShowMsgB(GameUI.gupiaoActivity, "身体这么健康，一边凉快去！");
				}
				else if(game.player.getCash() < 3500)
				{
					GameUI.ShowMsgB(GameUI.gupiaoActivity, "还是多攒点钱再来吧！");
				}
				else
				{
					final Dialog dialog = new Dialog(GupiaoActivity.this, R.style.dialog);
					GameUI.buyDlg = dialog;
					dialog.setContentView(R.layout.hospital);
					dialog.setCancelable(true);
					dialog.show();
					ImageButton ib01 = (ImageButton) dialog.findViewById(R.id.hosiptal_iv1);
					ImageButton ib02 = (ImageButton) dialog.findViewById(R.id.view_iv2);
					
					ib01.setOnClickListener(new ImageButton.OnClickListener()
					{
						public void onClick(View v) 
						{
							dialog.dismiss();
						}
					});
					ib02.setOnClickListener(new ImageButton.OnClickListener()
					{
						public void onClick(View v) 
						{
							Game game = Game.Instance();
							EditText vNum = (EditText) dialog.findViewById(R.id.hospital_et);
							long num = Long.parseLong("".equals(vNum.getText().toString()) ? "0" : vNum.getText().toString());
							// Each health point costs 3500. Example: cash 10000 and num 3 need
							// 10500, so 10000 - 10500 < 0 and treatment is refused.
							if(game.player.getCash() - num * 3500 < 0)
							{
								GameUI.ShowMsgB(GameUI.gupiaoActivity, "您还是攒够钱再来看病吧！");
							}
							else if(game.player.getHealth() + num > 100)
							{
								GameUI.ShowMsgB(GameUI.gupiaoActivity, "身体这么健康，一边凉快去！");
							}
							else
							{
								// getBlackHospitalUp is used as a percent chance. 100 *
								// Math.random() falls in [0, 100), so a value of 20 triggers on
								// about one treatment in five, and a value of 0 or less never
								// triggers.
								if(100 * Math.random() < game.param.getBlackHospitalUp())
								{
									// The extra charge is drawn from NDistr.NDCreate with the two
									// black-hospital parameters.
									int num2 = NDistr.NDCreate(game.param.getBlackHospitalV(),
											game.param.getBlackHospitalIn());
									// The extra charge is capped so cash is still at least 1 after
									// both deductions, or 0 when cash only covers the treatment.
									// Example: cash 10000 and num 2 leave 3000 after treatment, so
									// num2 is held to 2999.
									if(num2 > game.player.getCash() - num * 3500)
									{
										num2 = (int) Math.max(0, game.player.getCash() - num * 3500 - 1);
									}
									// The extra charge is taken before the treatment fee. The fee
									// check above has already made sure cash covers the fee
									// itself.
									game.player.setCash(game.player.getCash() - num2);
									GameUI.ShowMsgR(GameUI.gupiaoActivity, "遇到了黑医院，被黑了" + num2 + "元!");
								}				
								// Health rises by num. The cast to int is exact because the check
								// above keeps health + num at or below 100.
								game.player.setCash(game.player.getCash() - num * 3500);
								game.player.setHealth(game.player.getHealth() + (int) num);
								onResume();
								dialog.dismiss();
							}
						}
					});
				}
			}
		});

		b06.setOnClickListener(new ImageButton.OnClickListener()
		{
			public void onClick(View v) 
			{
				Game game = Game.Instance();
				final Dialog dialog = new Dialog(GupiaoActivity.this, R.style.dialog);
				GameUI.buyDlg = dialog;
				dialog.setContentView(R.layout.post);
				dialog.setCancelable(true);
				dialog.show();
				// The repayment dialog uses the post layout, but its views carry the hospital ids,
				// so the same ids are looked up here.
				TextView vMsg = (TextView) dialog.findViewById(R.id.hospital_tv01);
				EditText vNum = (EditText) dialog.findViewById(R.id.hospital_et);
				ImageButton ib_ok = (ImageButton) dialog.findViewById(R.id.view_iv2);
				ImageButton ib_exit = (ImageButton) dialog.findViewById(R.id.hosiptal_iv1);
				
				vMsg.setText("您当前的欠款是" + game.player.getDebt() + ",是否还款？");
				// The field is pre-filled with the most that can be repaid. Example: cash 800 and
				// debt 5000 give 800. Cash 9000 and debt 5000 give 5000.
				long num = Math.min(game.player.getCash(), game.player.getDebt());
				vNum.setText("" + num);
				
				ib_exit.setOnClickListener(new ImageButton.OnClickListener()
				{
					public void onClick(View v) 
					{
						dialog.dismiss();
					}
				});
				
				ib_ok.setOnClickListener(new ImageButton.OnClickListener()
				{
					public void onClick(View v) 
					{
						Game game = Game.Instance();
						EditText vNum = (EditText) dialog.findViewById(R.id.hospital_et);
						long num = Long.parseLong("".equals(vNum.getText().toString()) ? "0" : vNum.getText().toString());
						// The amount must fit both cash and debt. Cash is checked first, so when
						// both are exceeded only the cash message appears.
						if(game.player.getCash() - num < 0)
						{
							GameUI.ShowMsgB(GameUI.gupiaoActivity, "您没有这么多现金！");
						}
						else if(game.player.getDebt() - num < 0)
						{
							GameUI.ShowMsgB(GameUI.gupiaoActivity, "您没有欠这么多钱啊！");
						}
						else
						{
							game.player.setCash(game.player.getCash() - num);
							game.player.setDebt(game.player.getDebt() - num);
							onResume();
							dialog.dismiss();
						}
					}
				});
			}
		});

		b07.setOnClickListener(new ImageButton.OnClickListener()
		{
			public void onClick(View v) 
			{
				// HouseActivity opens on top, and this screen stays underneath as it does for
				// BossComActivity.
				Intent intent = new Intent(GupiaoActivity.this, HouseActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});

		b08.setOnClickListener(new ImageButton.OnClickListener()
		{
			public void onClick(View v) 
			{
				// The bar dialog is not stored in GameUI.buyDlg. Both of its first two buttons
				// only close it, and the shop button only shows a toast.
				final Dialog dialog = new Dialog(GupiaoActivity.this, R.style.dialog);
				dialog.setContentView(R.layout.bar);		
				dialog.setCancelable(true);
				dialog.show();
			
				ImageButton ib01 = (ImageButton) dialog.findViewById(R.id.view_iv1);
				ImageButton ib02 = (ImageButton) dialog.findViewById(R.id.bar_ok);
				ImageButton ib03 = (ImageButton) dialog.findViewById(R.id.bar_shop);
				
				ib01.setOnClickListener(new ImageButton.OnClickListener()
				{
					public void onClick(View v) 
					{
						dialog.dismiss();
					}
				});
				ib02.setOnClickListener(new ImageButton.OnClickListener()
				{
					public void onClick(View v) 
					{
						dialog.dismiss();
					}
				});
				ib03.setOnClickListener(new ImageButton.OnClickListener()
				{
					public void onClick(View v) 
					{
						Toast.makeText(GupiaoActivity.this, "正在开发，尽请期待！", Toast.LENGTH_LONG).show();
					}
				});
			}
		});

		lv01.setOnItemClickListener(new ListView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				Game game = Game.Instance();
				
				final Dialog dialog = new Dialog(GupiaoActivity.this, R.style.dialog);
				GameUI.buyDlg = dialog;
				// The buy dialog is built here but only shown at the end of the else branch. When
				// the player is too poor it is never shown.
				dialog.setContentView(R.layout.buy);						
				dialog.setCancelable(true);
				
				ImageButton view_iv1 = (ImageButton) dialog.findViewById(R.id.view_iv1);
				ImageButton view_iv2 = (ImageButton) dialog.findViewById(R.id.view_iv2);
				
				ImageView sub10 = (ImageView) dialog.findViewById(R.id.buy_sub10);
				ImageView sub100 = (ImageView) dialog.findViewById(R.id.buy_sub100);
				ImageView add10 = (ImageView) dialog.findViewById(R.id.buy_add10);
				ImageView add100 = (ImageView) dialog.findViewById(R.id.buy_add100);
				
				TextView buy_num = (TextView) dialog.findViewById(R.id.buy_num);
				TextView buy_price = (TextView) dialog.findViewById(R.id.buy_price);
				TextView buy_total = (TextView) dialog.findViewById(R.id.buy_total);
				TextView buy_name = (TextView) dialog.findViewById(R.id.buy_name);
				ImageView buy_icon = (ImageView) dialog.findViewById(R.id.buy_icon);
				TextView buy_title = (TextView) dialog.findViewById(R.id.view_tv);

				Goods goods = game.allStock.get(position);
				
				// num1 is the number of 10000-share lots the cash can pay for, using integer
				// division. Example: cash 1,000,000 at price 20 gives 50,000 shares, so num1 is 5.
				// Below 2 lots the purchase is refused.
				long num1 = game.player.getCash() / goods.getPrice() / 10000;
				if(num1 < 2)
				{
					GameUI.ShowMsgB(GupiaoActivity.this, "就这么点家底儿也来炒股？一边凉快去！");
				}
				else
				{
					buy_num.setText(num1 + "万");
					// The tag holds the affordable lot count. Both add handlers and the confirm
					// handler clamp to it.
					buy_num.setTag((int)num1);
					buy_price.setText("" + goods.getPrice());
					// The total is price times lots times 10000. Example: 5 lots at 20 cost
					// 1,000,000.
					NumCv.setNum(buy_total, goods.getPrice() * num1 * 10000);
					buy_name.setText(goods.getName());
					buy_icon.setImageResource(goods.getPic());
					buy_title.setText("买入股票");
					
					sub10.setOnClickListener(new ImageView.OnClickListener()
					{
						public void onClick(View view) 
						{
							Dialog dlg = GameUI.buyDlg;
							TextView vnum = (TextView) dlg.findViewById(R.id.buy_num);
							TextView vtotal = (TextView) dlg.findViewById(R.id.buy_total);
							TextView vprice = (TextView) dlg.findViewById(R.id.buy_price);
							// The label reads like "5万", so the last character is cut off before
							// parsing the lot count.
							long num = Integer.parseInt(vnum.getText().toString().substring(0, vnum.getText().toString().length()-1));
							long price = Integer.parseInt(vprice.getText().toString());
							
							// The buy quantity steps down by 10 but never below 2. Example: 15
							// becomes 5, and 8 becomes -2, which is raised to 2.
							num = num - 10;
							if(num <= 2)
							{
								num = 2;
							}
							long total = num * price * 10000;
							NumCv.setNum(vtotal, total);
							vnum.setText(num + "万");
						}
					});
					
					// Same as the 10-lot step, but by 100 lots, with the same floor of 2.
					sub100.setOnClickListener(new ImageView.OnClickListener()
					{
						public void onClick(View view) 
						{				
							Dialog dlg = GameUI.buyDlg;
							TextView vnum = (TextView) dlg.findViewById(R.id.buy_num);
							TextView vtotal = (TextView) dlg.findViewById(R.id.buy_total);
							TextView vprice = (TextView) dlg.findViewById(R.id.buy_price);
							long num = Integer.parseInt(vnum.getText().toString().substring(0, vnum.getText().toString().length()-1));
							long price = Integer.parseInt(vprice.getText().toString());
							
							num = num - 100;
							if(num <= 2)
							{
								num = 2;
							}
							long total = num * price * 10000;
							NumCv.setNum(vtotal, total);
							vnum.setText(num + "万");
						}
					});
					
					add10.setOnClickListener(new ImageView.OnClickListener()
					{
						public void onClick(View view) 
						{				
							Dialog dlg = GameUI.buyDlg;
							TextView vnum = (TextView) dlg.findViewById(R.id.buy_num);
							TextView vtotal = (TextView) dlg.findViewById(R.id.buy_total);
							TextView vprice = (TextView) dlg.findViewById(R.id.buy_price);
							long num = Integer.parseInt(vnum.getText().toString().substring(0, vnum.getText().toString().length()-1));
							long price = Integer.parseInt(vprice.getText().toString());
							
							// Steps up by 10 but not past the tagged maximum. Example: with a
							// maximum of 25, 20 becomes 30 and is held at 25.
							num = num + 10;
							Integer max_num = (Integer) vnum.getTag();
							if(num > max_num)
							{
								num = max_num;
							}
							long total = num * price * 10000;
							NumCv.setNum(vtotal, total);
							vnum.setText(num + "万");
						}
					});
					
					add100.setOnClickListener(new ImageView.OnClickListener()
					{
						public void onClick(View view) 
						{				
							Dialog dlg = GameUI.buyDlg;
							TextView vnum = (TextView) dlg.findViewById(R.id.buy_num);
							TextView vtotal = (TextView) dlg.findViewById(R.id.buy_total);
							TextView vprice = (TextView) dlg.findViewById(R.id.buy_price);
							long num = Integer.parseInt(vnum.getText().toString().substring(0, vnum.getText().toString().length()-1));
							long price = Integer.parseInt(vprice.getText().toString());
							
							// Same as the 10-lot step up, but by 100 lots, clamped to the same
							// tagged maximum.
							num = num + 100;
							Integer max_num = (Integer) vnum.getTag();
							if(num > max_num)
							{
								num = max_num;
							}
							long total = num * price * 10000;
							NumCv.setNum(vtotal, total);
							vnum.setText(num + "万");
						}
					});
					
					view_iv1.setOnClickListener(new ImageButton.OnClickListener()
					{
						public void onClick(View v) 
						{
							dialog.dismiss();
						}
					});
					
					view_iv2.setOnClickListener(new ImageButton.OnClickListener()
					{
						public void onClick(View v) 
						{				
							Dialog dlg = GameUI.buyDlg;
							TextView vnum = (TextView) dlg.findViewById(R.id.buy_num);
							TextView vname = (TextView) dlg.findViewById(R.id.buy_name);
							String name = vname.getText().toString();
							long num = Integer.parseInt(vnum.getText().toString().substring(0, vnum.getText().toString().length()-1));
							
							// The lot count is clamped again before confirming. Game.buyStock
							// receives the share count, which is lots times 10000.
							Integer max_num = (Integer) vnum.getTag();
							if(num > max_num)
							{
								num = max_num;
							}
							Game.buyStock(name, 10000 * num);
							onResume();
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			}
		});
		
		lv02.setOnItemClickListener(new ListView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				Game game = Game.Instance();
				
				// The held entry comes from game.stock, but its sale price comes from the allStock
				// entry with the same name. When no such entry exists, the stock cannot be sold
				// here.
				Goods goods = game.stock.get(position);
				Goods goods2 = Game.getGoodsByName(game.allStock, goods.getName());
				
				if(goods2 == null)
				{
					GameUI.ShowMsgR(GupiaoActivity.this, "抱歉，本地没有卖此商品的商贩哦！");
				}
				else
				{			
					final Dialog dialog = new Dialog(GupiaoActivity.this, R.style.dialog);
					GameUI.buyDlg = dialog;
					dialog.setContentView(R.layout.buy);						
					dialog.setCancelable(true);
					
					ImageButton view_iv1 = (ImageButton) dialog.findViewById(R.id.view_iv1);
					ImageButton view_iv2 = (ImageButton) dialog.findViewById(R.id.view_iv2);
					
					ImageView sub10 = (ImageView) dialog.findViewById(R.id.buy_sub10);
					ImageView sub100 = (ImageView) dialog.findViewById(R.id.buy_sub100);
					ImageView add10 = (ImageView) dialog.findViewById(R.id.buy_add10);
					ImageView add100 = (ImageView) dialog.findViewById(R.id.buy_add100);
					
					TextView buy_num = (TextView) dialog.findViewById(R.id.buy_num);
					TextView buy_price = (TextView) dialog.findViewById(R.id.buy_price);
					TextView buy_total = (TextView) dialog.findViewById(R.id.buy_total);
					TextView buy_name = (TextView) dialog.findViewById(R.id.buy_name);
					ImageView buy_icon = (ImageView) dialog.findViewById(R.id.buy_icon);
					TextView buy_title = (TextView) dialog.findViewById(R.id.view_tv);

					// The maximum is the held shares divided by 10000, rounded down. Example:
					// 35000 shares give 3 lots. The first total shown is the full share count
					// times the current price.
					buy_num.setText(goods.getNum() / 10000 + "万");
					buy_num.setTag((int)(goods.getNum() / 10000));
					buy_price.setText("" + goods2.getPrice());
					NumCv.setNum(buy_total, goods.getNum() * goods2.getPrice());
					buy_name.setText(goods.getName());
					buy_icon.setImageResource(goods.getPic());
					buy_title.setText("卖出股票");
					
					sub10.setOnClickListener(new ImageView.OnClickListener()
					{
						public void onClick(View view) 
						{
							Dialog dlg = GameUI.buyDlg;
							TextView vnum = (TextView) dlg.findViewById(R.id.buy_num);
							TextView vtotal = (TextView) dlg.findViewById(R.id.buy_total);
							TextView vprice = (TextView) dlg.findViewById(R.id.buy_price);
							long num = Integer.parseInt(vnum.getText().toString().substring(0, vnum.getText().toString().length()-1));
							long price = Integer.parseInt(vprice.getText().toString());
							
							num = num - 10;
							// The sell quantity steps down by 10 but never below 1 lot. Example: 5
							// becomes -5, which is raised to 1.
							if(num <= 0)
							{
								num = 1;
							}
							long total = num * price * 10000;
							NumCv.setNum(vtotal, total);
							vnum.setText(num + "万");
						}
					});
					
					sub100.setOnClickListener(new ImageView.OnClickListener()
					{
						public void onClick(View view) 
						{				
							Dialog dlg = GameUI.buyDlg;
							TextView vnum = (TextView) dlg.findViewById(R.id.buy_num);
							TextView vtotal = (TextView) dlg.findViewById(R.id.buy_total);
							TextView vprice = (TextView) dlg.findViewById(R.id.buy_price);
							long num = Integer.parseInt(vnum.getText().toString().substring(0, vnum.getText().toString().length()-1));
							long price = Integer.parseInt(vprice.getText().toString());
							
							// Same as the 10-lot step down, but by 100 lots, with the same floor
							// of 1.
							num = num - 100;
							if(num <= 0)
							{
								num = 1;
							}
							long total = num * price * 10000;
							NumCv.setNum(vtotal, total);
							vnum.setText(num + "万");
						}
					});
					
					add10.setOnClickListener(new ImageView.OnClickListener()
					{
						public void onClick(View view) 
						{				
							Dialog dlg = GameUI.buyDlg;
							TextView vnum = (TextView) dlg.findViewById(R.id.buy_num);
							TextView vtotal = (TextView) dlg.findViewById(R.id.buy_total);
							TextView vprice = (TextView) dlg.findViewById(R.id.buy_price);
							long num = Integer.parseInt(vnum.getText().toString().substring(0, vnum.getText().toString().length()-1));
							long price = Integer.parseInt(vprice.getText().toString());
							
							num = num + 10;
							// Cannot step past the held lot count stored in the tag.
							Integer max_num = (Integer) vnum.getTag();
							if(num > max_num)
							{
								num = max_num;
							}
							long total = num * price * 10000;
							NumCv.setNum(vtotal, total);
							vnum.setText(num + "万");
						}
					});
					
					add100.setOnClickListener(new ImageView.OnClickListener()
					{
						public void onClick(View view) 
						{				
							Dialog dlg = GameUI.buyDlg;
							TextView vnum = (TextView) dlg.findViewById(R.id.buy_num);
							TextView vtotal = (TextView) dlg.findViewById(R.id.buy_total);
							TextView vprice = (TextView) dlg.findViewById(R.id.buy_price);
							long num = Integer.parseInt(vnum.getText().toString().substring(0, vnum.getText().toString().length()-1));
							long price = Integer.parseInt(vprice.getText().toString());
							
							num = num + 100;
							Integer max_num = (Integer) vnum.getTag();
							if(num > max_num)
							{
								num = max_num;
							}
							long total = num * price * 10000;
							NumCv.setNum(vtotal, total);
							vnum.setText(num + "万");
						}
					});
					
					view_iv1.setOnClickListener(new ImageButton.OnClickListener()
					{
						public void onClick(View v) 
						{
							dialog.dismiss();
						}
					});
					
					view_iv2.setOnClickListener(new ImageButton.OnClickListener()
					{
						public void onClick(View v) 
						{				
							Dialog dlg = GameUI.buyDlg;
							TextView vnum = (TextView) dlg.findViewById(R.id.buy_num);
							TextView vname = (TextView) dlg.findViewById(R.id.buy_name);
							String name = vname.getText().toString();
							long num = Integer.parseInt(vnum.getText().toString().substring(0, vnum.getText().toString().length()-1));
							
							// The lot count is clamped to holdings again. Game.saleStock receives
							// the share count, which is lots times 10000.
							Integer max_num = (Integer) vnum.getTag();
							if(num > max_num)
							{
								num = max_num;
							}
							Game.saleStock(name, 10000 * (int)num);
							onResume();
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() 
	{
		// The static reference is cleared so GameUI no longer holds this activity once it is
		// destroyed.
		GameUI.gupiaoActivity = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() 
	{
		Game game = Game.Instance();
		// The day counter is shown out of 50.
		tv_day.setText(game.day + "/50");
		// Money values are written through NumCv.setNum, as the trade totals are, while health and
		// reputation are shown as plain numbers.
		NumCv.setNum(tv_money, game.player.getCash());
		NumCv.setNum(tv_deposit, game.player.getDeposit());
		NumCv.setNum(tv_debet,game.player.getDebt());
		tv_health.setText(game.player.getHealth()+"");
		tv_resp.setText(game.player.getReputation()+"");
		((BaseAdapter) lv01.getAdapter()).notifyDataSetChanged();
		((BaseAdapter) lv02.getAdapter()).notifyDataSetChanged();
		// Android requires super.onResume() on every onResume. The button handlers also reach it,
		// because they call onResume directly to refresh the screen.
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // The Back key behaves like b09. It opens SecondActivity, finishes this screen, and
	    // returns true so the default Back handling does not run.
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
	    	Intent intent = new Intent(this, SecondActivity.class);
		    startActivity(intent);
			finish();
			overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);    
			return true;
	    }
	    // Any other key is passed to the default Activity handling.
	    return super.onKeyDown(keyCode, event);
	}
}
