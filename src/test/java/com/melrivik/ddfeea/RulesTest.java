/*
 * Tests game rules directly, without the screens: buying and selling, the short display of
 * numbers, the NDistr sample printout and the coordinate mapping of CoordCv.
 */
package com.melrivik.ddfeea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soltelor.model.Game;
import com.soltelor.model.Goods;
import com.soltelor.model.NDistr;
import com.soltelor.tool.CoordCv;
import com.soltelor.tool.NumCv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/** Buying merges into storage at the weighted average price, and refuses what cannot be paid or stored. */
	@Test
	public void buyMergesAndRefuses() {
		Game game = Game.Instance();
		game.restart();
		// Calling restart and then firstDay gives a fresh player and a filled market without going
		// through the launcher.
		Game.firstDay();
		Goods goods = game.market.get(0);
		goods.setPrice(100);
		game.player.setCash(100000);
		Game.buy(goods.getName(), 10);
		goods.setPrice(200);
		Game.buy(goods.getName(), 30);
		Goods held = game.storage.get(0);
		assertEquals(40, held.getNum());
		// Weighted average: 10 at 100 plus 30 at 200 costs 7000 for 40 items, which is 175 each.
		assertEquals(175, held.getPrice());
		assertEquals(100000 - 1000 - 6000, game.player.getCash());

		Game.buy(goods.getName(), 0);
		// Buying zero is refused, and so is buying 61 more, which do not fit in storage.
		Game.buy(goods.getName(), 61);
		game.player.setCash(200 * 10 - 1);
		// With cash one short of 10 × 200 the purchase is refused, and quantity and cash stay
		// unchanged.
		Game.buy(goods.getName(), 10);
		assertEquals(40, Game.totalNum(game.storage));
		assertEquals(200 * 10 - 1, game.player.getCash());

		Game.sale(goods.getName(), 41);
		Game.sale(goods.getName(), 40);
		assertTrue(game.storage.isEmpty());
		// Selling 41 of 40 is refused. Selling all 40 empties storage and pays the market price of
		// 200, not the held price of 175.
		assertEquals(200 * 10 - 1 + 200 * 40, game.player.getCash());
	}

	@Test
	public void numbersShowShortAndReadBackExact() {
		TextView tv = new TextView(RuntimeEnvironment.getApplication());
		NumCv.setNum(tv, 123456);
		assertEquals("12.3万", tv.getText().toString());
		assertEquals(123456, NumCv.getNum(tv));
		NumCv.setNum(tv, 123456789);
		assertEquals("1.234亿", tv.getText().toString());
		NumCv.setNum(tv, 10000);
		assertEquals("10000", tv.getText().toString());
		tv.setTag(null);
		// With the tag cleared, getNum reads the number back from the shown text.
		assertEquals(10000, NumCv.getNum(tv));
	}

	@Test
	public void ndistrPrintsDrawsInsideItsInterval() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			NDistr.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = printed.toString().trim().split("\n");
		assertEquals(200, lines.length);
		for (String line : lines) {
			int n = Integer.parseInt(line.trim());
			// NDistr.main must print 200 lines, each a whole number from 301 to 500.
			assertTrue(n >= 301 && n <= 500);
		}
	}

	/** The model keeps its ratio and is centred in a wider or taller frame. */
	@Test
	public void coordCvCentresTheModel() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout frame = new FrameLayout(activity);
		activity.setContentView(frame);
		frame.layout(0, 0, 1000, 500);
		CoordCv cv = new CoordCv(400, 400, frame, activity);
		cv.cv(100, 100);
		// In a 1000 × 500 frame the 400 × 400 model scales by 500/400 = 1.25 and shifts right by
		// (1000 − 500)/2 = 250, so the point 100,100 maps to 375,125.
		assertEquals(375f, cv.gx(), 0.01f);
		assertEquals(125f, cv.gy(), 0.01f);
		frame.layout(0, 0, 400, 800);
		// In a 400 × 800 frame the scale is 1 and the model moves down by (800 − 400)/2 = 200.
		cv.cv(100, 100);
		assertEquals(100f, cv.gx(), 0.01f);
		assertEquals(300f, cv.gy(), 0.01f);
	}
}
