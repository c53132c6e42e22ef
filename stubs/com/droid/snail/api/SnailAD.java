/*
 * Stand-in for the ad SDK, which is not rebuilt here: it shows no ads and only lets the app run.
 */
package com.droid.snail.api;

import android.content.Context;

public class SnailAD {
	public static void init(Context context) {
	}
}
