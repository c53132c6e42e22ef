/*
 * Shows a full-screen message with its text drawn in fake bold. A tap on the text or the back key
 * closes it with a slide-right animation. GameUI.bossComActivity points at this screen while it
 * lives.
 */
package com.melrivik.ddfeea;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.soltelor.model.GameUI;

public class BossComActivity extends Activity {

	public static BossComActivity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		// Set before anything else runs; onDestroy sets it back to null.
		GameUI.bossComActivity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bosscom);		
		TextView tv = (TextView) findViewById(R.id.boss_tv);
		TextPaint tp = tv.getPaint();
		tp.setFakeBoldText(true);
		tv.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
			}		
		});

	}
	
    @Override
    protected void onDestroy() {
    	GameUI.bossComActivity = null;
    	super.onDestroy();
    }        

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Returning true stops the default back handling, so the screen closes only through
	    // finish() with the custom animation.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
				return true;
	    }
		return super.onKeyDown(keyCode, event);
    }    
}
