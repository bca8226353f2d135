/*
 * Shows short text notices in a custom inflated layout, using the application context so no
 * activity is needed. showToast passes short duration, top placement and full-width stretch on to
 * showToastAt. Null or empty messages are ignored. The same text, case ignored, is suppressed
 * within two seconds of its last display; lastMessage and lastShowTime carry that state between
 * calls.
 */
package com.torvelix.droid.util.helper;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torvelix.droid.AppContext;
import com.mengdie.calendar.R;

public class ToastUtils {
	private static String lastMessage = "";
	private static long lastShowTime;

	/**
	 * toast显示传入消息，仅支持短期显示
	 * 
	 * @param message
	 */
	public static void showToast(String message) {
		showToastAt(message, Toast.LENGTH_SHORT, Gravity.TOP | Gravity.FILL_HORIZONTAL);
	}

	/**
	 * 弹出显示自定义消息的Toast信息
	 * 
	 * @param message
	 *            需要显示的消息
	 * @param length
	 *            使用Toast.LENGTH_LONG或Toast.LENGTH_SHORT表示长时间或短时间显示
	 * @param gravity
	 *            显示的方位，需要传入Gravity中定义的相关常量
	 */
	public static void showToastAt(String message, int length, int gravity) {
		if (message == null || message.equalsIgnoreCase(""))
			return;
		// Math.abs also suppresses a repeat when the clock has moved backwards by up to two
		// seconds.
		long currentTime = System.currentTimeMillis();
		// 同一消息，并且显示间隔时间在2S以内，不再显示
		if (message.equalsIgnoreCase(lastMessage) && Math.abs(currentTime - lastShowTime) <= 2000) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(AppContext.getInstance());
		View layout = inflater.inflate(R.layout.base_toast, null);
		TextView textView = layout.findViewById(R.id.tv_toast);
		textView.setText(message);
		Toast toast = new Toast(AppContext.getInstance());
		toast.setView(layout);
		toast.setGravity(gravity, 0, 0);
		toast.setDuration(length);
		toast.show();
		// Only shown toasts update this state, so suppressed repeats do not extend the window: a
		// message shown at 0 ms and repeated every second is dropped at 1000 and 2000 ms
		// (difference ≤ 2000) and shown again at 3000 ms.
		lastMessage = message;
		lastShowTime = System.currentTimeMillis();
	}

}
