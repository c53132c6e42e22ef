package com.soltelor.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * Keeps the Weibo access token, its expiry and the uid in SharedPreferences.
 */
public class AccessTokenKeeper {
	private static final String PREFERENCES_NAME = "weibo_token";

	public static void keepAccessToken(Context context, Oauth2AccessToken token) {
		Editor ed = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		ed.putString("token", token.getToken());
		ed.putLong("expiresTime", token.getExpiresTime());
		ed.commit();
	}

	public static void saveuid(String uid, Context context) {
		Editor ed = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		ed.putString("uid", uid);
		ed.commit();
	}

	/**
	 * The kept token; an empty one, which is not valid, when none was kept.
	 */
	public static Oauth2AccessToken readAccessToken(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setToken(sp.getString("token", ""));
		token.setExpiresTime(sp.getLong("expiresTime", 0));
		return token;
	}
}
