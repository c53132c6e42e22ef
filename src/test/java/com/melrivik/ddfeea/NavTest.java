/*
 * Tests the Back key on the start screen, the map, the market and the stock market, each reached
 * from the launcher.
 */
package com.melrivik.ddfeea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Back keys. */
@RunWith(RobolectricTestRunner.class)
public class NavTest {
	@Test
	public void startScreenBackTwiceFinishes() {
		StartActivity start = App.startScreen();
		Keys.back(start);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(start.isFinishing());
		// The pause sits between the two presses, and the second press must still count as the
		// repeat that exits.
		App.sleep(100);
		Keys.back(start);
		assertTrue(start.isFinishing());
	}

	@Test
	public void gameScreensGoBack() {
		FristActivity map = App.newGame(R.id.tishi_ib01);
		Keys.back(map);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否重新开始游戏？", shadowOf(ask).getMessage().toString());
		// Declining the restart question only closes it: the map stays and nothing new starts.
		App.click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertFalse(ask.isShowing());
		assertFalse(map.isFinishing());
		assertNull(shadowOf(map).getNextStartedActivity());

		App.click(map, R.id.but_dinghuiqiao);
		SecondActivity market = App.next(map, SecondActivity.class);
		App.click(market, R.id.b10);
		GupiaoActivity stock = App.next(market, GupiaoActivity.class);
		// Back from the stock market, and then from the market, finishes that screen and reopens
		// the one before it.
		Keys.back(stock);
		assertTrue(stock.isFinishing());
		market = App.next(stock, SecondActivity.class);
		Keys.back(market);
		assertTrue(market.isFinishing());
		map = App.next(market, FristActivity.class);

		Keys.back(map);
		// Accepting the restart finishes the map and returns to the start screen.
		App.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(map.isFinishing());
		App.next(map, StartActivity.class);
	}
}
