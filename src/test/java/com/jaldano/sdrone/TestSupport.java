package com.jaldano.sdrone;

import android.os.Looper;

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
		for (int i = 0; i < 300 && !condition.call(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.call());
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static ShadowSoundPool sounds() throws Exception {
		Field pool = SoundPlayUtils.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((android.media.SoundPool) pool.get(null));
	}
}
