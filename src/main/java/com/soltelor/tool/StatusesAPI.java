package com.soltelor.tool;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.HttpManager;
import com.weibo.sdk.android.net.RequestListener;

/**
 * Posts statuses to Weibo with the given access token.
 */
public class StatusesAPI {
	private static final String SERVER_URL = "https://api.weibo.com/2/statuses/update.json";
	private Oauth2AccessToken accessToken;

	public StatusesAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * Posts the status off the UI thread and hands the answer to the listener.
	 */
	public void update(String status, String lat, String lon, final RequestListener listener) {
		final WeiboParameters params = new WeiboParameters();
		params.add("status", status);
		params.add("lat", lat);
		params.add("long", lon);
		params.add("access_token", accessToken.getToken());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					listener.onComplete(HttpManager.openUrl(SERVER_URL, "POST", params, null));
				} catch (WeiboException e) {
					listener.onError(e);
				}
			}
		}).start();
	}
}
