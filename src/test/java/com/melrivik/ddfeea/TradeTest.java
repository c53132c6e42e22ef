/*
 * Robolectric tests that drive the game's buy and sell dialogs for goods, stocks and houses, and
 * the boss screen, and then check the player's cash, storage, stock and estate lists. Each test
 * starts with App.newGame and reaches a screen by clicking, going from the map to a place's market
 * with market. Clicking a list row with row, or a house button, opens the dialog held in
 * GameUI.buyDlg. The helpers text and click then read and press views in that dialog, so they work
 * only after a dialog has been opened.
 */
package com.melrivik.ddfeea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soltelor.model.Game;
import com.soltelor.model.GameUI;
import com.soltelor.model.Goods;
import com.soltelor.model.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Buying and selling goods, stocks and houses, and the boss key. */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {
	final Game game = Game.Instance();
	final Player player = game.player;

	/**
	 * Clicks a place on the map and returns the market screen it starts; sellGoods also calls it
	 * in a loop to pass the days.
	 */
	static SecondActivity market(FristActivity map, int place) {
		App.click(map, place);
		return App.next(map, SecondActivity.class);
	}

	static void row(Activity activity, int list, int position) {
		// Idling the main looper after the item click lets posted work, such as showing the
		// dialog, finish before GameUI.buyDlg is read.
		shadowOf((ListView) activity.findViewById(list)).performItemClick(position);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * Reads from whichever dialog was opened last, so a row or house click must come first.
	 */
	static String text(int id) {
		return ((TextView) GameUI.buyDlg.findViewById(id)).getText().toString();
	}

	static void click(int id) {
		App.click(GameUI.buyDlg.findViewById(id));
	}

	/** The buy dialog keeps the count between 1 and what cash and storage allow. */
	@Test
	public void buyGoods() {
		SecondActivity market = market(App.newGame(R.id.tishi_ib01), R.id.but_tiananmen);
		// Takes the cheapest good so that as many units as possible can be bought.
		int cheapest = 0;
		for (int i = 0; i < game.market.size(); i++)
			if (game.market.get(i).getPrice() < game.market.get(cheapest).getPrice())
				cheapest = i;
		Goods goods = game.market.get(cheapest);
		int price = goods.getPrice();
		// The expected starting count: 10000 is the cash the test expects at the start and 100 the
		// storage cap, so a price of 150 gives 10000/150 = 66, and a price of 50 gives 200, capped
		// to 100.
		int most = (int) Math.min(10000 / price, 100);
		row(market, R.id.lv01, cheapest);
		assertEquals("" + most, text(R.id.buy_num));
		// Subtracting 100 from most stops at 1, and adding 100 stops at most, so both ends of the
		// range are checked.
		click(R.id.buy_sub100);
		assertEquals("1", text(R.id.buy_num));
		click(R.id.buy_add100);
		assertEquals("" + most, text(R.id.buy_num));
		click(R.id.buy_sub10);
		assertEquals("" + Math.max(1, most - 10), text(R.id.buy_num));
		click(R.id.buy_add10);
		assertEquals("" + most, text(R.id.buy_num));
		// Confirming the buy takes most times price from the cash, stores that many units, updates
		// the market's cash label and fills the one row of the storage list.
		click(R.id.view_iv2);
		assertEquals(10000 - most * price, player.getCash());
		assertEquals(most, Game.getGoodsByName(game.storage, goods.getName()).getNum());
		assertEquals(((TextView) market.findViewById(R.id.tv01)).getText().toString(), "" + player.getCash());
		assertEquals(1, ((ListView) market.findViewById(R.id.lv02)).getAdapter().getCount());
	}

	/** Storage sells at today's price, or not at all where the market lacks the good. */
	@Test
	public void sellGoods() {
		FristActivity map = App.newGame(R.id.tishi_ib01);
		SecondActivity market = market(map, R.id.but_andingmen);
		int places[] = { R.id.but_fangzhuang, R.id.but_yonganli };
		// Each trip between the two places is one day; the loop stops on the first day the market
		// offers the good.
		for (int day = 0; Game.getGoodsByName(game.market, "假酒") == null; day++)
			market = market(map, places[day % 2]);
		row(market, R.id.lv01, game.market.indexOf(Game.getGoodsByName(game.market, "假酒")));
		// Subtracting 100 brings the count down to 1, so exactly one unit is bought.
		click(R.id.buy_sub100);
		click(R.id.view_iv2);
		long cash = player.getCash();

		// The day == 0 test forces at least one more trip, so the sale happens on a later day, at
		// that day's price.
		for (int day = 0; Game.getGoodsByName(game.market, "假酒") == null || day == 0; day++)
			market = market(map, places[day % 2]);
		row(market, R.id.lv02, 0);
		assertEquals("卖出商品", text(R.id.view_tv));
		int price = Game.getGoodsByName(game.market, "假酒").getPrice();
		assertEquals("" + price, text(R.id.buy_price));
		click(R.id.view_iv2);
		// One unit was sold, so the cash rises by exactly one price.
		assertEquals(cash + price, player.getCash());
		assertEquals(95, player.getReputation());
		assertTrue(game.storage.isEmpty());

		App.click(market, R.id.b09);
		map = App.next(market, FristActivity.class);
		market = market(map, R.id.but_tiananmen);
		String missing = null;
		// Keeps the last factory good that today's market lacks. Ten units of it are then put
		// straight into storage, so the storage row offers something that cannot be sold here.
		for (Goods g : game.factory)
			if (Game.getGoodsByName(game.market, g.getName()) == null)
				missing = g.getName();
		game.storage.add(new Goods(missing, R.drawable.dvd, 10, 1, null));
		// The answer is set up before the click, so the message of the dialog that the click
		// raises lands in texts.
		List<String> texts = App.answer(App.OK);
		row(market, R.id.lv02, 0);
		assertEquals("抱歉，本地没有卖此商品的商贩哦！", texts.get(0));
	}

	/** Stocks are bought in units of 10000 shares, at least two, and sold again. */
	@Test
	public void tradeStocks() {
		SecondActivity market = market(App.newGame(R.id.tishi_ib01), R.id.but_dongwuyuan);
		App.click(market, R.id.b10);
		GupiaoActivity stock = App.next(market, GupiaoActivity.class);
		// The stock screen hides its own stock button and shows the stock background.
		assertEquals(View.INVISIBLE, stock.findViewById(R.id.b10).getVisibility());
		assertEquals(R.drawable.gupiao1,
				shadowOf(((LinearLayout) stock.findViewById(R.id.second_layout1)).getBackground()).getCreatedFromResId());
		ListView list = (ListView) stock.findViewById(R.id.lv01);
		assertEquals(8, list.getAdapter().getCount());
		for (int i = 0; i < 8; i++) {
			Goods g = game.allStock.get(i);
			String shown = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.lv_tv02)).getText().toString();
			// Each stock row shows its price, plus an up arrow when doUp is positive or a down
			// arrow when it is negative.
			assertEquals(g.getPrice() + (g.doUp > 0 ? " ↑" : g.doUp < 0 ? " ↓" : ""), shown);
		}

		List<String> texts = App.answer(App.OK);
		row(stock, R.id.lv01, 0);
		assertEquals("就这么点家底儿也来炒股？一边凉快去！", texts.get(0));

		int price = game.allStock.get(0).getPrice();
		// Cash for exactly 5 units of 10000 shares, so the dialog opens at 5万. Subtracting 10 then
		// stops at the minimum of 2.
		player.setCash(price * 50000L);
		row(stock, R.id.lv01, 0);
		assertEquals("5万", text(R.id.buy_num));
		click(R.id.buy_sub10);
		assertEquals("2万", text(R.id.buy_num));
		click(R.id.view_iv2);
		// Buying 2万 costs 20000 times price, which leaves 30000 times price.
		assertEquals(price * 30000L, player.getCash());
		assertEquals(20000, game.stock.get(0).getNum());

		row(stock, R.id.lv02, 0);
		assertEquals("2万", text(R.id.buy_num));
		click(R.id.view_iv2);
		assertEquals(price * 50000L, player.getCash());
		assertTrue(game.stock.isEmpty());

		App.click(stock, R.id.b09);
		assertTrue(stock.isFinishing());
		App.next(stock, SecondActivity.class);
	}

	/** Houses are bought when none is held and sold when some are; house7 rents storage. */
	@Test
	public void tradeHouses() {
		FristActivity map = App.newGame(R.id.tishi_ib01);
		App.click(map, R.id.but_house);
		HouseActivity house = App.next(map, HouseActivity.class);
		Goods tower = game.allEstate.get(0);
		// Cash for exactly three of the first estate, so the dialog opens at 3 and adding cannot
		// go past it.
		player.setCash(tower.getPrice() * 3L);
		App.click(house, R.id.house1);
		assertEquals("买进房产", text(R.id.view_tv));
		assertEquals("3", text(R.id.house_num1));
		click(R.id.house_add);
		assertEquals("3", text(R.id.house_num1));
		((EditText) GameUI.buyDlg.findViewById(R.id.house_num1)).setText("4");
		List<String> texts = App.answer(App.OK);
		click(R.id.house_ok);
		assertEquals("您没有这么多现金！", texts.get(0));
		// Two presses take the typed 4 down to 2. Buying 2 leaves the cash of one house.
		click(R.id.house_minus);
		click(R.id.house_minus);
		click(R.id.house_ok);
		assertEquals(tower.getPrice() * 1L, player.getCash());
		assertEquals(2, Game.getGoodsByName(game.estate, tower.getName()).getNum());

		App.click(house, R.id.house1);
		assertEquals("出售房产", text(R.id.view_tv));
		assertEquals("2", text(R.id.house_num));
		((EditText) GameUI.buyDlg.findViewById(R.id.house_num1)).setText("3");
		texts = App.answer(App.OK);
		click(R.id.house_ok);
		assertEquals("您还没有这么多房产哦！", texts.get(0));
		((EditText) GameUI.buyDlg.findViewById(R.id.house_num1)).setText("2");
		click(R.id.house_ok);
		assertEquals(tower.getPrice() * 3L, player.getCash());
		assertTrue(game.estate.isEmpty());

		// Set to 0 before the storage purchases are checked.
		game.param.setBlackHouseUp(0);
		player.setCash(60000);
		// The first prompt is accepted with OK and the second is answered by pressing
		// hosiptal_iv1. The capacity stays at 110 and the cash at 60000 - 20000 = 40000, which
		// shows the second expansion was not made.
		texts = App.answer(App.OK, App.press(R.id.hosiptal_iv1));
		App.click(house, R.id.house7);
		App.click(house, R.id.house7);
		assertEquals("现在仓库容量是100，\n您确定要花20000元，扩充容量到110吗？", texts.get(0));
		assertEquals("现在仓库容量是110，\n您确定要花40000元，扩充容量到120吗？", texts.get(1));
		assertEquals(110, player.getStorage());
		assertEquals(40000, player.getCash());
		texts = App.answer(App.OK);
		// One short of the 40000 that the next expansion costs.
		player.setCash(39999);
		App.click(house, R.id.house7);
		assertEquals("还是攒够钱再来吧！", texts.get(0));
		// At a capacity of 150 the button reports the limit.
		player.setStorage(150);
		texts = App.answer(App.OK);
		App.click(house, R.id.house7);
		assertEquals("仓库已经达到上限！", texts.get(0));

		App.click(house, R.id.but_back);
		assertTrue(house.isFinishing());
	}

	/** The boss key hides the game behind a page of text, which a tap or Back closes. */
	@Test
	public void bossKey() {
		SecondActivity market = market(App.newGame(R.id.tishi_ib01), R.id.but_yuquanying);
		App.click(market, R.id.b11);
		BossComActivity boss = App.next(market, BossComActivity.class);
		App.click(boss, R.id.boss_tv);
		assertTrue(boss.isFinishing());
		App.click(market, R.id.b10);
		GupiaoActivity stock = App.next(market, GupiaoActivity.class);
		App.click(stock, R.id.b11);
		boss = App.next(stock, BossComActivity.class);
		// Back closes the boss page without starting another screen and leaves the market open.
		Keys.back(boss);
		assertTrue(boss.isFinishing());
		assertFalse(market.isFinishing());
		assertNull(shadowOf(boss).getNextStartedActivity());
	}
}
