/*
 * Shows the main layout and calls Game.Instance() and Game.firstDay(), then switches to
 * LaterActivity after one second with a fade and closes itself. A Timer thread waits out the delay
 * and sends message 1 to a Handler, which performs the switch on the UI thread.
 */
package com.melrivik.ddfeea;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.soltelor.model.Game;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity
{
    /** Called when the activity is first created. */
    private Intent intent;
    private Timer timer;
	private TimerTask task;
	private Handler handler;
	public  static MainActivity activity;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        
        Game.Instance();
        Game.firstDay();
        // Created on the main thread, so the message sent from the timer's own thread is handled
        // here on the UI thread.
        handler=new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what==1){
					intent=new Intent(MainActivity.this, LaterActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.fade, R.anim.hold);
					// Finishing removes this screen from the back stack, so back from
					// LaterActivity does not reopen it.
					finish();
				}
			}
        	
        };
        timer=new Timer();
		task=new TimerTask(){
			@Override
			public void run() {
				handler.sendEmptyMessage(1);
			}
			
		};
		// Fires a single time, one second after creation.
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
