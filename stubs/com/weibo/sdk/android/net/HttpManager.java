/*
 * Stand-in for the Weibo SDK and its server, a sign-in service that is not rebuilt here. Nothing
 * goes over the network: openUrl answers in this process as the server would. oauth2/access_token
 * issues a token for a code; statuses/update.json posts a status for an issued token and keeps it
 * in POSTED.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.WeiboParameters;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class HttpManager {
	/** The texts of the statuses posted so far, oldest first. */
	public static final List<String> POSTED = Collections.synchronizedList(new ArrayList<String>());
	private static final Set<String> TOKENS = Collections.synchronizedSet(new HashSet<String>());
	private static final long EXPIRES_IN = 30 * 24 * 3600;

	public static String openUrl(String url, String method, WeiboParameters params, String file)
			throws WeiboException {
		try {
			JSONObject answer = new JSONObject();
			if (url.endsWith("/oauth2/access_token")) {
				String code = params.getValue("code");
				if (code == null || code.length() == 0)
					throw new WeiboException("invalid_grant");
				String token = UUID.nameUUIDFromBytes((params.getValue("client_id") + code).getBytes()).toString();
				TOKENS.add(token);
				answer.put("access_token", token);
				answer.put("expires_in", String.valueOf(EXPIRES_IN));
				answer.put("uid", String.valueOf(code.hashCode() & 0x7fffffff));
			} else if (url.endsWith("/statuses/update.json")) {
				if (!TOKENS.contains(params.getValue("access_token")))
					throw new WeiboException("invalid_access_token");
				String text = params.getValue("status");
				POSTED.add(text);
				answer.put("id", POSTED.size());
				answer.put("text", text);
			} else {
				throw new WeiboException("unknown address " + url);
			}
			return answer.toString();
		} catch (JSONException e) {
			throw new WeiboException(e.getMessage());
		}
	}
}
