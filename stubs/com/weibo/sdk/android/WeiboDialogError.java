/*
 * Stand-in for the Weibo SDK, a sign-in service that is not rebuilt here: an error of the authorize dialog.
 */
package com.weibo.sdk.android;

public class WeiboDialogError extends Throwable {
	public WeiboDialogError(String message) {
		super(message);
	}
}
