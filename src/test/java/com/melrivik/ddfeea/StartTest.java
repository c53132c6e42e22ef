/*
 * Tests the way from the launcher to a new game: the start screen with its stocks, houses and
 * market ready, and the difficulty dialog.
 */
package com.melrivik.ddfeea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.soltelor.model.Game;
import com.soltelor.model.GameUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/** The README's start command: the launcher reaches the start screen. */
	@Test
	public void launcherReachesStartScreen() {
		Activity start = App.startScreen();
		System.out.println("Showing: " + start.getClass().getSimpleName());
		assertTrue(start instanceof StartActivity);
		// Reaching the start screen has already set up eight stocks, a market of at least six
		// goods, and positive prices.
		assertEquals(8, Game.Instance().allStock.size());
		assertTrue(Game.Instance().market.size() >= 6);
		assertTrue(Game.Instance().allStock.get(0).getPrice() > 0 && Game.Instance().allEstate.get(0).getPrice() > 0);
	}

	/** The tishi dialog closes, and a difficulty starts a new game on the map. */
	@Test
	public void difficultyStartsNewGame() {
		StartActivity start = App.startScreen();
		App.click(start, R.id.start_iv);
		assertTrue(GameUI.buyDlg.isShowing());
		// The dialog's close button starts nothing.
		App.click(GameUI.buyDlg.findViewById(R.id.tishi_iv1));
		assertFalse(GameUI.buyDlg.isShowing());
		assertEquals(null, shadowOf(start).getNextStartedActivity());

		int[] buttons = { R.id.tishi_ib01, R.id.tishi_ib02, R.id.tishi_ib03 };
		long[] cash = { 10000, 7000, 5000 };
		String[] nandu = { "简单", "普通", "困难" };
		for (int i = 0; i < 3; i++) {
			// Day 9 is set before each choice so that the reset to day 0 can be seen.
			Game.Instance().day = 9;
			App.click(start, R.id.start_iv);
			App.click(GameUI.buyDlg.findViewById(buttons[i]));
			assertFalse(GameUI.buyDlg.isShowing());
			assertEquals(0, Game.Instance().day);
			// Each difficulty sets its own starting cash and difficulty name.
			assertEquals(cash[i], Game.Instance().player.getCash());
			assertEquals(nandu[i], Game.Instance().player.getNandu());
			// Taking the started map also clears it before the next round.
			App.next(start, FristActivity.class);
		}
	}
}
