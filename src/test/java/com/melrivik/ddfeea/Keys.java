/*
 * Sends key input to an activity in Robolectric tests.
 */
package com.melrivik.ddfeea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

class Keys {
	/** Presses and releases Back on the activity's window. */
	static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Runs what the key posted on the main looper, so a finish or a toast is visible to the
		// next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
