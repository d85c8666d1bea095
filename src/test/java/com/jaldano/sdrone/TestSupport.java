/*
 * Helpers shared by the Robolectric tests: draining the main looper, polling a condition, sizing
 * views, sending single touches, and reading the latest toast and the sounds played.
 */
package com.jaldano.sdrone;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jaldano.sdrone.utils.SoundPlayUtils;

import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: running the main looper, waiting on threads, toasts and sounds.
 */
public class TestSupport {

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper until the condition holds, for at most 3 s.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Each round sleeps 10 ms and then drains the looper, so 300 rounds come to about 3 s. The
		// final assert fails the test if the condition never held.
		for (int i = 0; i < 300 && !condition.call(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.call());
	}

	public static void layout(View view, int width, int height) {
		// EXACTLY specs force the given size whatever the layout params say, and layout then
		// places the view at the origin.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
	}

	public static void touch(View view, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down and event time are equal, and the event goes straight to the view rather than
		// through a window.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static ShadowSoundPool sounds() throws Exception {
		// The field is private and static, so it is read by reflection. It is read afresh on each
		// call, because init releases the pool and replaces it.
		Field pool = SoundPlayUtils.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((android.media.SoundPool) pool.get(null));
	}
}
