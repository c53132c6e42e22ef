/*
 * Stand-in for the Weibo SDK, a sign-in service that is not rebuilt here: an error that the server answers.
 */
package com.weibo.sdk.android;

public class WeiboException extends Exception {
	public WeiboException(String message) {
		super(message);
	}
}
