/*
 * Static configuration for the Weibo login: the app's OAuth2 credentials, the redirect URL, the
 * requested scope, and the OAuth parameter names TokenActivity uses when it builds its token
 * request.
 */
package com.soltelor.tool;

public interface ConstantS {
	String APP_KEY = "YOUR_APP_KEY";
	String APP_SECRET = "YOUR_APP_SECRET";
	/**
	 * 回调地址，请与你应用中的回调地址一致
	 */
	String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
	/**
	 * Comma-separated permissions passed to Weibo.getInstance when authorization starts.
	 */
	String SCOPE = 
			"email,"
					+ "direct_messages_read,"
					+ "direct_messages_write,"
					+ "friendships_groups_read,"
					+ "friendships_groups_write,"
					+ "statuses_to_me_read,"
					+ "follow_app_official_microblog";

	String CLIENT_ID = "client_id";
	String RESPONSE_TYPE = "response_type";
	String USER_REDIRECT_URL = "redirect_uri";
	String DISPLAY = "display";
	String USER_SCOPE = "scope";
	String PACKAGE_NAME = "packagename";
	String KEY_HASH = "key_hash";
}
