/*
 * Stand-in for the Weibo SDK, a sign-in service that is not rebuilt here: there is no login page,
 * so anthorize grants at once and hands the listener a new authorization code.
 */
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class Weibo {
	private static Weibo instance;

	public static synchronized Weibo getInstance(String appKey, String redirectUrl, String scope) {
		if (instance == null)
			instance = new Weibo();
		return instance;
	}

	public void anthorize(Context context, WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("code", UUID.randomUUID().toString().replace("-", ""));
		listener.onComplete(values);
	}
}
