/*
 * Robolectric tests of the map screen. Each test starts a fresh game through App.newGame, clicks
 * places and services, and answers the modal messages that follow with answers queued by
 * App.answer. The list that App.answer returns collects the messages' texts. The tests cover the
 * starting status, a day of travel, event messages, stock events, and the game's end with and
 * without a ranking.
 */
package com.melrivik.ddfeea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soltelor.model.Game;
import com.soltelor.model.GameUI;
import com.soltelor.model.Goods;
import com.soltelor.model.VSpace;
import com.soltelor.tool.ShareTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The map shows the new game's day, money, health and reputation. */
	@Test
	public void mapShowsStatus() {
		// The second difficulty button starts with 7000 cash and a 5500 debt.
		FristActivity map = App.newGame(R.id.tishi_ib02);
		assertEquals("0/50", text(map, R.id.tv_day));
		assertEquals("7000", text(map, R.id.tv_cash));
		assertEquals("0", text(map, R.id.tv_depost));
		assertEquals("5500", text(map, R.id.tv_debt));
		assertEquals("100", text(map, R.id.tv_health));
		assertEquals("100", text(map, R.id.tv_fame));
	}

	/** A place moves the day on, with interest, a new market and prices, then the market opens. */
	@Test
	public void travelMovesTheDayOn() {
		FristActivity map = App.newGame(R.id.tishi_ib01);
		Game game = Game.Instance();
		App.click(map, R.id.but_bank);
		((EditText) GameUI.buyDlg.findViewById(R.id.bank_num)).setText("1000");
		// Depositing 1000 before travelling lets the interest on it be checked.
		App.click(GameUI.buyDlg.findViewById(R.id.bank_ib01));

		App.click(map, R.id.but_tiananmen);
		assertFalse(map.findViewById(R.id.but_tiananmen).isEnabled());
		// The place just visited is disabled and remembered through ShareTools.
		assertEquals(R.id.but_tiananmen, ShareTools.read(map));
		assertEquals(1, game.day);
		// One day of interest: the debt grows 15%, 5500 × 1.15 = 6325, and the deposit 10%, 1000 ×
		// 1.1 = 1100.
		assertEquals(6325, game.player.getDebt());
		assertEquals(1100, game.player.getDeposit());
		assertTrue(game.market.size() >= 6 && game.market.size() <= 8);
		HashSet<String> names = new HashSet<String>();
		for (Goods g : game.market) {
			names.add(g.getName());
			assertTrue(g.getPrice() > g.getPriceSpace().getA() && g.getPrice() <= g.getPriceSpace().getB());
		}
		// Equal sizes mean no good appears twice in one market.
		assertEquals(game.market.size(), names.size());
		for (Goods g : game.allStock)
			assertTrue(g.getPrice() > 0 && g.getPrice() <= g.getPriceSpace().getB());
		SecondActivity market = App.next(map, SecondActivity.class);

		App.click(market, R.id.b09);
		FristActivity again = App.next(market, FristActivity.class);
		assertEquals("1/50", text(again, R.id.tv_day));
		assertFalse(again.findViewById(R.id.but_tiananmen).isEnabled());
		// Travelling elsewhere frees the previous place and disables the new one.
		App.click(again, R.id.but_andingmen);
		assertTrue(again.findViewById(R.id.but_tiananmen).isEnabled());
		assertFalse(again.findViewById(R.id.but_andingmen).isEnabled());
		assertEquals(2, game.day);
	}

	/** Events are shown as modal messages, one after the other, before the market opens. */
	@Test
	public void eventsShowModalMessages() {
		FristActivity map = App.newGame(R.id.tishi_ib01);
		Game.Instance().param.setEventNumUp(300);
		int shown = 0;
		// Events are random, so up to three days are tried until one shows a message. The two
		// places alternate because the one just visited is disabled.
		for (int day = 0; day < 3 && shown == 0; day++) {
			List<String> texts = App.answer(App.OK, App.OK, App.OK);
			App.click(map, day % 2 == 0 ? R.id.but_fangzhuang : R.id.but_yonganli);
			shown = texts.size();
			assertTrue(GameUI.msgDlg == null || !GameUI.msgDlg.isShowing());
			// Taking the started market empties the list of started screens, so the next day's
			// check sees only what that day starts.
			App.next(map, SecondActivity.class);
		}
		assertTrue(shown > 0);
	}

	/** The bull and bear market events, the first two of init_event_stock_estate, move the quoted stock prices. */
	@Test
	public void marketEventsMoveStockPrices() {
		App.newGame(R.id.tishi_ib01);
		Game game = Game.Instance();
		int price = game.allStock.get(0).getPrice();
		List<String> texts = App.answer(App.OK, App.OK);
		// Fixing the interval at 10 to 10 makes the rise exactly 10%: for example a price of 120
		// becomes 132. The 20 to 20 interval below then gives 132 × 0.8 = 105.6, rounded to 106.
		game.events.get(15).setValueSpace(new VSpace(10, 10));
		game.events.get(15).callEffect();
		assertEquals(Math.round(price * 1.1f), game.allStock.get(0).getPrice());
		price = game.allStock.get(0).getPrice();
		game.events.get(16).setValueSpace(new VSpace(20, 20));
		game.events.get(16).callEffect();
		assertEquals(Math.round(price * 0.8f), game.allStock.get(0).getPrice());
		assertEquals("今天牛市，所有股票\n上涨10%", texts.get(0));
		assertEquals("今天熊市，所有股票\n下降20%", texts.get(1));
	}

	/** On day 50 a good result is named, ranked and shown; its share button opens Weibo. */
	@Test
	public void gameEndRanksThePlayer() {
		FristActivity map = App.newGame(R.id.tishi_ib01);
		final ListView[] ranking = new ListView[1];
		App.playToEnd(map, "小明", new App.Answer() {
			public void to(MyDlg dlg) {
				ranking[0] = (ListView) dlg.findViewById(R.id.rank_lv);
				dlg.findViewById(R.id.rank_b01).performClick();
			}
		});
		assertEquals(50, Game.Instance().day);
		// The tenth slot now holds 4500, which is the 10000 starting cash less the 5500 debt
		// repaid, together with the name typed. The first slot keeps a preset entry.
		assertEquals("4500,小明,100,100", ShareTools.readpai10(map));
		assertEquals("1000010,姓名,100,100", ShareTools.readpai1(map));
		// The ranking list shows ten rows.
		assertEquals(10, ranking[0].getAdapter().getCount());
		assertTrue(map.isFinishing());
		// The ranking's share button started the Weibo screen after the map finished.
		App.next(map, WeiboActivity.class);
	}

	/** Closing the ranking goes back to the start screen. */
	@Test
	public void closingTheRankingGoesToStart() {
		FristActivity map = App.newGame(R.id.tishi_ib01);
		App.playToEnd(map, "小明", new App.Answer() {
			public void to(MyDlg dlg) {
				// Back cancels the ranking dialog, which dismisses it without an endDialog result.
				dlg.onBackPressed();
			}
		});
		assertTrue(map.isFinishing());
		App.next(map, StartActivity.class);
	}

	/** A result at or below the tenth slot ends the game without ranking. */
	@Test
	public void gameEndWithoutRanking() {
		FristActivity map = App.newGame(R.id.tishi_ib03);
		// The tenth slot is set to 5000, the hardest difficulty's starting cash, so this game's
		// result stays at or below it.
		ShareTools.writepai10(map, "5000,姓名,100,100");
		// From day 49, one more trip reaches day 50 and ends the game.
		Game.Instance().day = 49;
		List<String> texts = App.answer(App.OK);
		App.click(map, R.id.but_tiananmen);
		assertEquals("游戏结束，您没有进入排行，请再接再厉！", texts.get(0));
		assertTrue(map.isFinishing());
		App.next(map, StartActivity.class);
		assertNull(shadowOf(map).getNextStartedActivity());
	}
}
