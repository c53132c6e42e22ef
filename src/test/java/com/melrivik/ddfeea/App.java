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

import org.robolectric.RuntimeEnvironment;

import com.soltelor.model.Game;
import com.soltelor.model.GameUI;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Runs the app as a phone would: from the launcher, through the screens each step starts. */
class App {
	/** Robolectric cannot nest the main looper: wait by running its tasks one at a time. */
	static final MyDlg.Waiter WAIT = new MyDlg.Waiter() {
		public void await(MyDlg dlg) {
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

	/** Lets a one-second java.util.Timer fire and its message be handled. */
	static void afterTimer() {
		sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static StartActivity startScreen() {
		Activity init = launch();
		afterTimer();
		Activity main = next(init, MainActivity.class);
		afterTimer();
		Activity later = next(main, LaterActivity.class);
		afterTimer();
		return next(later, StartActivity.class);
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

	static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	static void click(View view) {
		assertNotNull(view);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Answers the modal messages that an action will show, in turn: each answer runs on the message
	 * dialog (GameUI.msgDlg) once it shows. The texts of the answered messages are returned.
	 */
	static List<String> answer(final Answer... answers) {
		final List<String> texts = new ArrayList<String>();
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			MyDlg last;

			public void run() {
				MyDlg dlg = GameUI.msgDlg;
				if (dlg != null && dlg != last && dlg.isShowing()) {
					last = dlg;
					View text = dlg.findViewById(R.id.hospital_tv01);
					texts.add(text == null ? "" : ((android.widget.TextView) text).getText().toString());
					answers[texts.size() - 1].to(dlg);
				}
				if (texts.size() < answers.length)
					handler.post(this);
			}
		});
		return texts;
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
