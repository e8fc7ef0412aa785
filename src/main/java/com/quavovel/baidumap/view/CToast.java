/*
 * Shows a Toast for a caller-chosen number of milliseconds by re-showing the same long toast every
 * 3.5 seconds on the main thread. makeText only builds it; show starts the repeats. With a
 * duration of 8000, the toast is shown at 0, 3.5 and 7 seconds, and at 10.5 the check fails and
 * the repeats stop.
 */
package com.quavovel.baidumap.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 可指定显示时长的提示: 在时长内反复显示同一条Toast
 */
public class CToast {
	private final Toast toast;
	private final int duration;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private CToast(Context context, CharSequence text, int duration) {
		this.toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		this.duration = duration;
	}

	/** duration 为毫秒 */
	public static CToast makeText(Context context, CharSequence text, int duration) {
		return new CToast(context, text, duration);
	}

	public void setGravity(int gravity, int xOffset, int yOffset) {
		toast.setGravity(gravity, xOffset, yOffset);
	}

	public void show() {
		toast.show();
		// The end time is fixed when show is called, and each repeat compares against it.
		final long end = System.currentTimeMillis() + duration;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (System.currentTimeMillis() < end) {
					toast.show();
					// Re-posts itself only while time remains, so the chain ends on its own.
					handler.postDelayed(this, 3500);
				}
			}
		}, 3500);
	}
}
