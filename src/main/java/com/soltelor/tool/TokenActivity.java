/*
 * Runs the Weibo OAuth2 login. onCreate opens the SDK's authorization dialog. On success,
 * onComplete(Bundle) takes the returned code, and a background thread posts it with the app
 * credentials to the token endpoint, then saves the uid and token through AccessTokenKeeper. The
 * thread reports back only through handler messages; the handler opens the next screen or shows an
 * error, then finishes.
 */
package com.soltelor.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.melrivik.ddfeea.WeiboActivity;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.HttpManager;
import com.weibo.sdk.android.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class TokenActivity extends Activity implements WeiboAuthListener,RequestListener {
	Weibo weibo;
	Oauth2AccessToken accessToken;
	Context con;
	/**
	 * Handler message codes; the handler acts only on GET_TOKEN_OK and GET_TOKEN_ERROR.
	 */
	public static final int GET_TOKEN_OK = 200;
	public static final int GET_TOKEN_ERROR = 404;
	public static final int OAUTH_ERROE = 800;
	String whichActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Launchers may pass the "whichActivity" extra; without it the handler only finishes.
		whichActivity = intent.getStringExtra("whichActivity");
		weibo = Weibo.getInstance(ConstantS.APP_KEY, ConstantS.REDIRECT_URL,
				ConstantS.SCOPE);
		// Set before authorizing because the token thread and ToastInfo both use it as their
		// Context.
		con = this;
		weibo.anthorize(con, this);
	}

	@Override
	public void onCancel() {
		this.finish();
	}

	@Override
	public void onComplete(Bundle bundle) {
		System.out.println("onCompleteBundle");
		final String code = bundle.getString("code");
		// exchange the authorization code for an access token off the UI thread
		new Thread(new Runnable() {

			@Override
			public void run() {
				String URL = "https://api.weibo.com/oauth2/access_token";
				WeiboParameters params = new WeiboParameters();
				params.add(ConstantS.CLIENT_ID, ConstantS.APP_KEY);
				params.add("client_secret", ConstantS.APP_SECRET);
				params.add("grant_type", "authorization_code");
				params.add(ConstantS.USER_REDIRECT_URL, ConstantS.REDIRECT_URL);
				params.add("code", code);
				try {
					String json = HttpManager.openUrl(URL, "POST", params,
							null);
					// getString throws if a field is absent; any failure reaches the handler as
					// GET_TOKEN_ERROR.
					JSONObject jsonObject = new JSONObject(json);
					// The token response must carry access_token, expires_in and uid; expires_in
					// is passed on as the string received.
					String token = jsonObject.getString("access_token");
					String expires_in = jsonObject.getString("expires_in");
					String uid = jsonObject.getString("uid");
					AccessTokenKeeper.saveuid(uid, con);
					Oauth2AccessToken access = new Oauth2AccessToken(token,
							expires_in);
					AccessTokenKeeper.keepAccessToken(con, access);
					handler.sendEmptyMessage(GET_TOKEN_OK);
					System.out.println("TokenActivity.GET_TOKEN_OK");
				} catch (Exception e) {
					System.out.println("TokenActivity.GET_TOKEN_ERROR");
					e.printStackTrace();
					handler.sendEmptyMessage(GET_TOKEN_ERROR);
				}
			}
		}).start();
	}

	/**
	 * GET_TOKEN_OK goes on to the screen that the extra names, GET_TOKEN_ERROR tells the user;
	 * both finish this screen.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The handler is built in a field initializer, so it belongs to the thread that
			// creates the activity. These cases therefore run there, not on the token thread.
			switch (msg.what) {
			case GET_TOKEN_OK:
				// Reads the token back from storage, where the thread saved it, rather than
				// receiving it in the message.
				accessToken = AccessTokenKeeper.readAccessToken(TokenActivity.this);
				if ("micWord".equals(whichActivity)) {
					Intent intent = new Intent(TokenActivity.this,
							WeiboActivity.class);
					startActivity(intent);
				}
				finish();
				break;
			case GET_TOKEN_ERROR:
				ToastInfo("授权失败，请重试！");
				finish();
				break;
			}
		}
	};

	@Override
	public void onError(WeiboDialogError error) {
		System.out.println("onError");
		handler.sendEmptyMessage(GET_TOKEN_ERROR);
	}

	@Override
	public void onWeiboException(WeiboException weiboException) {
		System.out.println("onWeiboException");
		handler.sendEmptyMessage(GET_TOKEN_ERROR);
	}

	@Override
	public void onComplete(String response) {
		Log.e("token", response);
	}

	@Override
	public void onComplete4binary(ByteArrayOutputStream outputStream) {
		System.out.println("onComplete4binary");
	}

	@Override
	public void onError(WeiboException weiboException) {
		ToastInfo(weiboException.getMessage());
	}

	@Override
	public void onIOException(IOException exception) {
	}

	/**
	 * Uses con, so onCreate must have run first.
	 */
	public void ToastInfo(String str) {
		Toast.makeText(con, str, Toast.LENGTH_SHORT).show();
	}

}
