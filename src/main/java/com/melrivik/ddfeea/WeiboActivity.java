/*
 * A screen with two buttons. One opens TokenActivity to get authorization. The other reads the
 * saved token and, when it is valid, posts the saved share text with a mention appended through
 * StatusesAPI. The result of the post is only logged. The back key returns to StartActivity with a
 * slide animation.
 */
package com.melrivik.ddfeea;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.Toast;

import com.soltelor.tool.AccessTokenKeeper;
import com.soltelor.tool.ShareTools;
import com.soltelor.tool.StatusesAPI;
import com.soltelor.tool.TokenActivity;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WeiboActivity extends Activity{
	private ImageButton authButton;
	private ImageButton ssoButton;
	/**
	 * This is reloaded from AccessTokenKeeper on every share click, so a token saved by
	 * TokenActivity is picked up without recreating this screen.
	 */
	private Oauth2AccessToken accessToken;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo);
		
		authButton = (ImageButton) findViewById(R.id.auth);
		ssoButton = (ImageButton) findViewById(R.id.sso);
		//授权
		authButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Authorization happens entirely in TokenActivity; this screen only reads what it
				// stores.
				Intent intent = new Intent(WeiboActivity.this, TokenActivity.class);
				WeiboActivity.this.startActivity(intent);
			}
		});
		//分享
		ssoButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//读取保存的授权
				accessToken = AccessTokenKeeper.readAccessToken(WeiboActivity.this);
				if (accessToken.isSessionValid()){
					Toast.makeText(WeiboActivity.this, "分享成功！", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(WeiboActivity.this, "分享失败，请重试！", Toast.LENGTH_SHORT).show();
				}
				
				//判断token是否可用
				if (accessToken != null && accessToken.isSessionValid()){
					Log.e("token", "token可用");
					
					//发送微博信息
					
					StatusesAPI statusesAPI = new StatusesAPI(accessToken);
					// The call is asynchronous. Its outcome reaches the listener below, whose
					// callbacks only log it, so the user gets no feedback from the request itself.
					statusesAPI.update(ShareTools.readShare(WeiboActivity.this) + "@示例账号", "0.0", "0.0", new RequestListener() {
						
						@Override
						public void onIOException(IOException exception) {
							Log.e("share", exception.toString());
						}
						
						@Override
						public void onError(WeiboException weiboException) {
							Log.e("share", weiboException.toString());
						}
						
						@Override
						public void onComplete4binary(ByteArrayOutputStream outputStream) {
							Log.e("share", outputStream.toString());
						}
						
						@Override
						public void onComplete(String response) {
							Log.e("share", response);
						}
					});
					
				} else {
					Toast.makeText(WeiboActivity.this, "token不可用", Toast.LENGTH_SHORT).show();
				}
				
				
				
			}
		});
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			
			// Back starts StartActivity explicitly and then finishes this screen, so pressing back
			// there does not return here.
			Intent intent = new Intent(WeiboActivity.this,StartActivity.class);
			startActivity(intent);
			finish();
			// The slide animation applies to the transition just started by startActivity and
			// finish.
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			// Returning true consumes the key, so the default back handling does not also run.
			return true;
		}
		else {
			// All other keys keep their default behaviour.
			return super.onKeyDown(keyCode, event);
			}
		}
}
