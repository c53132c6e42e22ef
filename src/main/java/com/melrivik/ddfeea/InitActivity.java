/*
 * Shows a splash layout for one second and then replaces itself with MainActivity. After the ad
 * library is initialised, a Timer fires once on its own thread and sends message 1 to a Handler
 * created in onCreate. The Handler therefore runs on the main thread, where it can start the next
 * activity and finish this one.
 */
package com.melrivik.ddfeea;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.droid.snail.api.SnailAD;

import java.util.Timer;
import java.util.TimerTask;

public class InitActivity extends Activity {
	public static InitActivity activity;
	private Handler handler;
	private Intent intent;
	private TimerTask task;
	private Timer timer;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		SnailAD.init(this);
		setContentView(R.layout.init);
		// Only message 1 is acted on. It starts MainActivity with a fade, then finishes, so back
		// from the next screen does not return to the splash.
		handler  = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
				case  1:
					intent = new Intent(InitActivity.this, MainActivity.class);
					startActivity(intent);
					InitActivity.this.overridePendingTransition(R.anim.fade, R.anim.hold);
					finish();
				}
			}			
		};
		timer  = new  Timer();
		task =  new  TimerTask(){
			@Override
			public void run() {
				// The timer thread does not touch the UI itself; it hands the switch to the
				// handler.
				handler.sendEmptyMessage(1);
			}			
		};
		// A one-shot delay of 1000 ms: the task runs once and is not repeated.
		timer.schedule(task, 1000);
	}

	// Cancels the pending switch when the screen goes before the timer fires, and ends the
	// timer's thread.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}
}
