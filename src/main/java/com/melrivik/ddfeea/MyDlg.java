package com.melrivik.ddfeea;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A modal dialog: showDialog() shows it and returns only when it has ended, with the result of the
 * first endDialog call, or 0 when it was dismissed without one. Modal dialogs nest.
 */
public class MyDlg extends Dialog {
	/**
	 * The step that waits on the main thread until a dialog has ended.
	 */
	public interface Waiter {
		void await(MyDlg dlg);
	}

	private static class EndLoop extends RuntimeException {
	}

	/**
	 * By default a nested Looper.loop(), left by the exception that the end message throws; a host
	 * whose main looper cannot be nested sets its own.
	 */
	public static Waiter waiter = new Waiter() {
		public void await(MyDlg dlg) {
			dlg.looping = true;
			try {
				Looper.loop();
			} catch (EndLoop e) {
			}
		}
	};

	private int result;
	private boolean hasResult;
	private boolean ended;
	private boolean looping;
	private DialogInterface.OnDismissListener onDismiss;
	// Posted after the dismissal, so the dismiss listeners run before the dialog counts as ended.
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			ended = true;
			if (looping)
				throw new EndLoop();
		}
	};

	public MyDlg(Context context, int theme) {
		super(context, theme);
		super.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				if (onDismiss != null)
					onDismiss.onDismiss(dialog);
				endDialog(0);
			}
		});
	}

	@Override
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		onDismiss = listener;
	}

	public int showDialog() {
		show();
		waiter.await(this);
		return result;
	}

	/**
	 * The first call sets the result and ends the dialog; later calls change nothing.
	 */
	public void endDialog(int result) {
		if (hasResult)
			return;
		hasResult = true;
		this.result = result;
		dismiss();
		handler.sendEmptyMessage(0);
	}

	public boolean isEnded() {
		return ended;
	}
}
