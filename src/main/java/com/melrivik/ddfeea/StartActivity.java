/*
 * Tapping the start image calls ShareTools.write(this, 0) and opens a dialog with a close button
 * and three start buttons. Each start button restarts the Game singleton, sets the player's cash
 * and a label, then opens FristActivity. The back key needs two presses: the first starts a
 * counting thread that opens a window of about six seconds, and a second press inside it exits.
 * Each time the screen resumes, the game is restarted.
 */
package com.melrivik.ddfeea;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.soltelor.model.Game;
import com.soltelor.model.GameUI;
import com.soltelor.tool.ShareTools;

public class StartActivity extends Activity {
	/**
	 * Set by the counting thread while the exit window is open; onKeyDown reads it to pick the
	 * exit branch.
	 */
	private boolean isThread;
	/**
	 * Seconds counted by the back-key thread; reset to 0 on each back press.
	 */
	private int count = 0;
	private int dengji = 0;
	private Thread thread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);

		final ImageView iv = (ImageView) this.findViewById(R.id.start_iv);
		iv.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				ShareTools.write(StartActivity.this, 0);

				final Dialog dialog = new Dialog(StartActivity.this,
						R.style.dialog);
				GameUI.buyDlg = dialog;
				dialog.setContentView(R.layout.tishi);
				dialog.setCancelable(true);
				dialog.show();
				ImageButton tishi_iv = (ImageButton) dialog
						.findViewById(R.id.tishi_iv1);
				ImageButton tishi_ib01 = (ImageButton) dialog
						.findViewById(R.id.tishi_ib01);
				ImageButton tishi_ib02 = (ImageButton) dialog
						.findViewById(R.id.tishi_ib02);
				ImageButton tishi_ib03 = (ImageButton) dialog
						.findViewById(R.id.tishi_ib03);
				// Only closes the dialog; no game state changes.
				tishi_iv.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				tishi_ib01.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						// The three start buttons differ only in starting cash (10000, 7000 or
						// 5000) and the label string passed to setNandu.
						Game game = Game.Instance();
						game.restart();
						game.player.setCash(10000L);
						game.player.setNandu("简单");
						Intent intent = new Intent(StartActivity.this,
								FristActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
						dialog.dismiss();
					}
				});
				tishi_ib02.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						Game game = Game.Instance();
						game.restart();
						game.player.setCash(7000L);
						game.player.setNandu("普通");
						Intent intent = new Intent(StartActivity.this,
								FristActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
						dialog.dismiss();
					}
				});
				tishi_ib03.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						Game game = Game.Instance();
						game.restart();
						game.player.setCash(5000L);
						game.player.setNandu("困难");
						Intent intent = new Intent(StartActivity.this,
								FristActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
						dialog.dismiss();
					}
				});
			}
		});
	}

	/**
	 * 判断用户点击了返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Second press inside the window: this screen finishes and, when MainActivity.activity is
		// set, every screen held in those static fields is finished before the process is killed.
		if (keyCode == KeyEvent.KEYCODE_BACK && isThread) {
			count = 0;
			this.finish();
			if (MainActivity.activity != null) {
				this.finish();
				LaterActivity.activity.finish();
				MainActivity.activity.finish();
				InitActivity.activity.finish();
				FristActivity.activity.finish();
				BossComActivity.activity.finish();
				GupiaoActivity.activity.finish();
				SecondActivity.activity.finish();
				HouseActivity.activity.finish();
				android.os.Process
						.killProcess(android.os.Process.myPid());
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			count = 0;
			// A second back press within about six seconds exits the app
			thread = new Thread(new Runnable() {

				public void run() {
					// count starts at 0, so the loop runs six times: isThread becomes true on the
					// first pass and goes false right after the sixth sleep, when count reaches 6
					// and the loop ends.
					while (count <= 5) {
						count++;
						isThread = true;
						try {
							Thread.sleep(1000);
							if (count == 6) {
								isThread = false;
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			});
			thread.start();
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
			// Consuming the key stops the default back handling, so the first press does not close
			// the screen.
			return true;
		} else
			return super.onKeyDown(keyCode, event);
		// Reached only from the exit branch, which also consumes the key.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, including coming back from later ones.
		Game.Instance().restart();
	}
}
