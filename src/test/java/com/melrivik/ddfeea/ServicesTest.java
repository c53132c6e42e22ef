/*
 * Tests the bank, hospital, post office and bar as reached from each of the four screens that
 * offer them. screens() builds one game and keeps the map, houses, market and stock market open.
 * Each test then runs its checks once per screen, sets the player's money and health directly and
 * answers every message with OK through App.answer.
 */
package com.melrivik.ddfeea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.soltelor.model.Game;
import com.soltelor.model.GameUI;
import com.soltelor.model.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The bank, hospital, post office and bar on the four screens that have them. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	/**
	 * Indexes into each screen's array of service buttons.
	 */
	static final int BANK = 0, HOSPITAL = 1, POST = 2, BAR = 3;
	final Player player = Game.Instance().player;

	/** Map, market, stock market and houses, each with its bank, hospital, post office and bar buttons. */
	static Object[][] screens() {
		FristActivity map = App.newGame(R.id.tishi_ib01);
		// The houses screen is opened before the map travels, so both it and the map stay usable.
		App.click(map, R.id.but_house);
		HouseActivity house = App.next(map, HouseActivity.class);
		App.click(map, R.id.but_cuiweilu);
		SecondActivity market = App.next(map, SecondActivity.class);
		App.click(market, R.id.b10);
		GupiaoActivity stock = App.next(market, GupiaoActivity.class);
		int[] town = { R.id.but_bank, R.id.but_hospital, R.id.but_postoffice, R.id.but_bar };
		int[] shops = { R.id.b04, R.id.b05, R.id.b06, R.id.b08 };
		return new Object[][] { { map, town }, { market, shops }, { stock, shops }, { house, town } };
	}

	static void open(Object[] screen, int service) {
		App.click((Activity) screen[0], ((int[]) screen[1])[service]);
	}

	static void type(int field, String text) {
		((EditText) GameUI.buyDlg.findViewById(field)).setText(text);
	}

	/**
	 * Queues one OK so that any message the button raises is answered, and returns that message's
	 * text.
	 */
	static List<String> press(int button) {
		List<String> texts = App.answer(App.OK);
		App.click(GameUI.buyDlg.findViewById(button));
		return texts;
	}

	void bank(Object[] screen, String amount, int button) {
		open(screen, BANK);
		type(R.id.bank_num, amount);
		press(button);
	}

	@Test
	public void bankMovesMoneyOrRefuses() {
		for (Object[] screen : screens()) {
			player.setCash(5000);
			player.setDeposit(0);
			bank(screen, "1000", R.id.bank_ib01);
			bank(screen, "", R.id.bank_ib02);
			bank(screen, "600", R.id.bank_ib02);
			// The steps are: deposit 1000, then an empty withdrawal that changes nothing, then
			// withdraw 600. Cash ends at 5000 − 1000 + 600 = 4600 and the deposit at 1000 − 600 =
			// 400.
			assertEquals(4600, player.getCash());
			assertEquals(400, player.getDeposit());
			open(screen, BANK);
			type(R.id.bank_num, "4601");
			assertEquals("您没有这么多现金可存！", press(R.id.bank_ib01).get(0));
			type(R.id.bank_num, "401");
			assertEquals("您没有这么多存款可取！", press(R.id.bank_ib02).get(0));
			// A number too long for a long is treated as more cash than the player holds.
			type(R.id.bank_num, "99999999999999999999");
			assertEquals("您没有这么多现金可存！", press(R.id.bank_ib01).get(0));
			assertEquals(4600, player.getCash());
			assertEquals(400, player.getDeposit());
		}
	}

	@Test
	public void hospitalCuresForCash() {
		for (Object[] screen : screens()) {
			player.setHealth(100);
			List<String> texts = App.answer(App.OK);
			open(screen, HOSPITAL);
			player.setHealth(90);
			// At 90 health, 3499 cash is too little even to open the hospital.
			player.setCash(3499);
			List<String> poor = App.answer(App.OK);
			open(screen, HOSPITAL);
			assertEquals("身体这么健康，一边凉快去！", texts.get(0));
			assertEquals("还是多攒点钱再来吧！", poor.get(0));

			player.setCash(10000);
			Game.Instance().param.setBlackHospitalUp(0);
			open(screen, HOSPITAL);
			type(R.id.hospital_et, "3");
			// Each health point costs 3500 here, so 3 points would take 10500 of the 10000 held.
			assertEquals("您还是攒够钱再来看病吧！", press(R.id.view_iv2).get(0));
			type(R.id.hospital_et, "700000");
			assertEquals("您还是攒够钱再来看病吧！", press(R.id.view_iv2).get(0));
			// From 90 health, 11 points would pass 100, so they are refused even with enough cash.
			type(R.id.hospital_et, "11");
			player.setCash(100000);
			assertEquals("身体这么健康，一边凉快去！", press(R.id.view_iv2).get(0));
			player.setCash(10000);
			type(R.id.hospital_et, "2");
			press(R.id.view_iv2);
			// Two points cost 7000: 10000 − 7000 = 3000, and health rises from 90 to 92.
			assertEquals(3000, player.getCash());
			assertEquals(92, player.getHealth());

			player.setCash(7001);
			Game.Instance().param.setBlackHospitalUp(100);
			open(screen, HOSPITAL);
			type(R.id.hospital_et, "2");
			// The black hospital takes the same 7000 for two points, leaving 1 of 7001, and its
			// message starts with its own text.
			assertTrue(press(R.id.view_iv2).get(0).startsWith("遇到了黑医院"));
			assertEquals(1, player.getCash());
			assertEquals(94, player.getHealth());
		}
	}

	@Test
	public void postOfficeRepaysDebt() {
		for (Object[] screen : screens()) {
			player.setCash(3000);
			player.setDebt(5000);
			open(screen, POST);
			// The amount box starts filled with the player's cash.
			assertEquals("3000", ((EditText) GameUI.buyDlg.findViewById(R.id.hospital_et)).getText().toString());
			assertEquals("您当前的欠款是5000,是否还款？",
					((TextView) GameUI.buyDlg.findViewById(R.id.hospital_tv01)).getText().toString());
			type(R.id.hospital_et, "3001");
			assertEquals("您没有这么多现金！", press(R.id.view_iv2).get(0));
			type(R.id.hospital_et, "1000");
			press(R.id.view_iv2);
			assertEquals(2000, player.getCash());
			assertEquals(4000, player.getDebt());

			player.setCash(9000);
			open(screen, POST);
			type(R.id.hospital_et, "4001");
			assertEquals("您没有欠这么多钱啊！", press(R.id.view_iv2).get(0));
			assertEquals(4000, player.getDebt());

			// With amounts beyond int range, confirming the prefilled amount unchanged repays the
			// whole debt.
			player.setCash(3000000000L);
			player.setDebt(3000000000L);
			open(screen, POST);
			press(R.id.view_iv2);
			assertEquals(0, player.getDebt());
		}
	}

	@Test
	public void barOpensAndCloses() {
		for (Object[] screen : screens()) {
			open(screen, BAR);
			Dialog bar = ShadowDialog.getLatestDialog();
			App.click(bar.findViewById(R.id.bar_shop));
			// The shop button only shows a toast and leaves the bar open.
			assertEquals("正在开发，尽请期待！", ShadowToast.getTextOfLatestToast());
			assertTrue(bar.isShowing());
			App.click(bar.findViewById(R.id.view_iv1));
			assertFalse(bar.isShowing());
			open(screen, BAR);
			bar = ShadowDialog.getLatestDialog();
			App.click(bar.findViewById(R.id.bar_ok));
			assertFalse(bar.isShowing());
		}
	}
}
