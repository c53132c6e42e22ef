/*
 * Tests the Weibo share flow of a finished, ranked game against the Weibo SDK classes, which
 * answer in this process and record posted statuses in the static HttpManager.POSTED. The helper
 * weibo plays a new game to its end under a given name and opens the share screen from the
 * ranking. The token screen and the post finish later, so until polls a condition while it runs
 * the main looper.
 */
package com.melrivik.ddfeea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.soltelor.tool.AccessTokenKeeper;
import com.soltelor.tool.MD5;
import com.soltelor.tool.ShareTools;
import com.soltelor.tool.TokenActivity;
import com.weibo.sdk.android.net.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Authorizing Weibo and sharing the ranked result. */
@RunWith(RobolectricTestRunner.class)
public class WeiboTest {
	/** A game ranked on day 50, whose ranking's share button opens the Weibo screen. */
	static WeiboActivity weibo(String name) {
		FristActivity map = App.newGame(R.id.tishi_ib01);
		App.playToEnd(map, name, App.press(R.id.rank_b01));
		return App.next(map, WeiboActivity.class);
	}

	/**
	 * Runs the main looper and then sleeps 10 ms on each pass, until done is true; the test fails
	 * with "timed out" after 5000 ms.
	 */
	static void until(Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + 5000; !done.call(); App.sleep(10)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void authorizeThenShare() throws Exception {
		// An empty name is shared as 无名, as the pattern below expects.
		final WeiboActivity weibo = weibo("");
		App.click(weibo, R.id.auth);
		final TokenActivity token = App.next(weibo, TokenActivity.class);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return token.isFinishing();
			}
		});
		assertTrue(AccessTokenKeeper.readAccessToken(weibo).isSessionValid());

		// POSTED is static and keeps growing across tests, so only posts made after this count are
		// checked.
		final int posted = HttpManager.POSTED.size();
		App.click(weibo, R.id.sso);
		// The success toast is already shown at the click, before the post has arrived.
		assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
		until(new Callable<Boolean>() {
			public Boolean call() {
				return HttpManager.POSTED.size() > posted;
			}
		});
		String share = ShareTools.readShare(weibo);
		assertEquals(share + "@示例账号", HttpManager.POSTED.get(posted));
		// The share text ends in a number of 5 to 10 digits and a 32-digit hex MD5. The MD5 is
		// taken over the name, cash and difficulty, then that number, then atyg.
		Matcher m = Pattern.compile("姓名：无名 金钱：4500 难度：简单;(\\d{5,10})/([0-9a-f]{32})").matcher(share);
		assertTrue(share, m.matches());
		assertEquals(MD5.encrypt("无名4500简单" + m.group(1) + "atyg"), m.group(2));
	}

	/** A granted token goes on to the screen that the "whichActivity" extra names. */
	@Test
	public void authorizeGoesOnToTheScreenNamed() throws Exception {
		// The whichActivity extra micWord sends a granted token on to the Weibo screen.
		final Activity token = App.start(new Intent(RuntimeEnvironment.getApplication(), TokenActivity.class)
				.putExtra("whichActivity", "micWord"));
		until(new Callable<Boolean>() {
			public Boolean call() {
				return token.isFinishing();
			}
		});
		App.next(token, WeiboActivity.class);
	}

	@Test
	public void shareWithoutTokenFails() {
		// No authorize step runs in this test, so the share has no usable token.
		WeiboActivity weibo = weibo("小明");
		int posted = HttpManager.POSTED.size();
		App.click(weibo, R.id.sso);
		assertTrue(ShadowToast.showedToast("分享失败，请重试！"));
		assertEquals("token不可用", ShadowToast.getTextOfLatestToast());
		// The pause gives a background post time to arrive, and the unchanged count shows that
		// none was made.
		App.sleep(200);
		assertEquals(posted, HttpManager.POSTED.size());

		Keys.back(weibo);
		assertTrue(weibo.isFinishing());
		App.next(weibo, StartActivity.class);
	}
}
