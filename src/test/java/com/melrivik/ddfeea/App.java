package com.melrivik.ddfeea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltelor.model.Game;
import com.soltelor.model.GameUI;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

/** Runs the app as a phone would: from the launcher, through the screens each step starts. */
class App {
	/** Robolectric cannot nest the main looper: wait by running its tasks one at a time. */
	static final MyDlg.Waiter WAIT = new MyDlg.Waiter() {
		public void await(MyDlg dlg) {
			answerWhenShown(dlg);
			ShadowLooper looper = shadowOf(Looper.getMainLooper());
			long end = System.currentTimeMillis() + 10000;
			while (!dlg.isEnded()) {
				if (System.currentTimeMillis() > end)
					throw new AssertionError("the dialog never ended");
				if (looper.isIdle())
					sleep(5);
				else
					looper.runOneTask();
			}
		}
	};

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the launcher activity that the manifest names. */
	static Activity launch() {
		MyDlg.waiter = WAIT;
		ANSWERS.clear();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		assertEquals(1, found.size());
		return start(main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
	}

	static Activity start(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The screen that the activity started last, now running. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = null;
		for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null;)
			intent = i;
		assertNotNull("nothing was started", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return (T) start(intent);
	}

	/** The screen that a one-second java.util.Timer of the activity starts, once it has fired. */
	static <T extends Activity> T afterTimer(Activity from, Class<T> expected) {
		for (long end = System.currentTimeMillis() + 5000; shadowOf(from).peekNextStartedActivity() == null; sleep(50)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("the timer never fired");
			shadowOf(Looper.getMainLooper()).idle();
		}
		return next(from, expected);
	}

	static StartActivity startScreen() {
		Activity main = afterTimer(launch(), MainActivity.class);
		return afterTimer(afterTimer(main, LaterActivity.class), StartActivity.class);
	}

	/** A new game from the launcher on the difficulty button given, without random events. */
	static FristActivity newGame(int difficulty) {
		StartActivity start = startScreen();
		click(start, R.id.start_iv);
		click(GameUI.buyDlg.findViewById(difficulty));
		Game.Instance().init_param();
		Game.Instance().param.setEventNumUp(0);
		return next(start, FristActivity.class);
	}

	/**
	 * Repays the debt, then travels to day 49 (its warning answered) and day 50, where the name
	 * dialog gets the name and the ranking dialog the answer given.
	 */
	static void playToEnd(FristActivity map, final String name, Answer ranking) {
		click(map, R.id.but_postoffice);
		click(GameUI.buyDlg.findViewById(R.id.view_iv2));
		Game.Instance().day = 48;
		List<String> warning = answer(OK);
		click(map, R.id.but_dongwuyuan);
		assertEquals("明天就要回家了，赶紧把仓库里的东西卖掉！", warning.get(0));
		Game.Instance().param.setEventNumUp(300);
		shadowOf(map).clearNextStartedActivities();
		List<String> texts = answer(new Answer() {
			public void to(MyDlg dlg) {
				((EditText) dlg.findViewById(R.id.hospital_et1)).setText(name);
				dlg.findViewById(R.id.view_iv2).performClick();
			}
		}, ranking);
		click(map, R.id.but_tiananmen);
		assertEquals("恭喜您进入排行榜！", texts.get(0));
		assertEquals(2, texts.size());
	}

	static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	static void click(View view) {
		assertNotNull(view);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static final Queue<Answer> ANSWERS = new ArrayDeque<Answer>();
	private static List<String> texts = new ArrayList<String>();

	/**
	 * Answers, in turn, the modal dialogs that the next actions show; the texts of the answered
	 * messages are returned. Answers left from before are dropped.
	 */
	static List<String> answer(Answer... answers) {
		ANSWERS.clear();
		ANSWERS.addAll(Arrays.asList(answers));
		return texts = new ArrayList<String>();
	}

	/** Posts the next answer for a dialog that starts to wait. */
	private static void answerWhenShown(final MyDlg dlg) {
		final Answer answer = ANSWERS.poll();
		final List<String> record = texts;
		if (answer != null)
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					TextView text = (TextView) dlg.findViewById(R.id.hospital_tv01);
					record.add(text == null ? "" : text.getText().toString());
					answer.to(dlg);
				}
			});
	}

	interface Answer {
		void to(MyDlg dlg);
	}

	static Answer press(final int id) {
		return new Answer() {
			public void to(MyDlg dlg) {
				dlg.findViewById(id).performClick();
			}
		};
	}

	static final Answer OK = press(R.id.view_iv2);
}
