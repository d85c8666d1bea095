/*
 * Robolectric tests draw and touch the custom views, using helpers that give each view a size and
 * send it touch events. One test reads pixels to find where the seek bar draws its thumb. The
 * other reads the joystick's values after presses to see which axis springs back.
 */
package com.jaldano.sdrone.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static com.jaldano.sdrone.TestSupport.layout;
import static com.jaldano.sdrone.TestSupport.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {

	@Test
	public void seekBarDrawsItsThumbAtTheProgress() {
		SeekBarControlView bar = new SeekBarControlView(RuntimeEnvironment.getApplication());
		layout(bar, 500, 100);
		bar.setMax(100);
		bar.setCurrentProgress(80);
		Bitmap bitmap = Bitmap.createBitmap(500, 100, Bitmap.Config.ARGB_8888);
		bar.draw(new Canvas(bitmap));
		// Thumb (white) from 320 to 420; the track (grey) before it.
		assertEquals(Color.WHITE, bitmap.getPixel(370, 50));
		// Color.rgb gives full alpha, so this pixel must be an opaque grey track colour.
		assertEquals(Color.rgb(0x90, 0xA4, 0xAE), bitmap.getPixel(200, 50));
	}

	@Test
	public void sticksSpringBackAsTheirKindSays() {
		JoystickControlView throttle = new JoystickControlView(RuntimeEnvironment.getApplication());
		layout(throttle, 200, 200);
		throttle.setDirection(false);
		// Right after setup the stick reads 128 across and 0 up, which are the middle and the
		// bottom of the 0..255 range.
		throttle.setDefaultPosition(2);
		assertArrayEquals(new int[]{128, 0}, new int[]{throttle.getXValue(0, 255), throttle.getYValue(0, 255)});
		// A touch at x 200 and y 50 in a 200 by 200 view is at the right edge and three quarters
		// of the way up. On the vertical axis that is 0.75 * 255 = 191.25, which becomes 191.
		touch(throttle, MotionEvent.ACTION_DOWN, 200, 50);
		touch(throttle, MotionEvent.ACTION_UP, 200, 50);
		// Yaw springs back, the throttle stays.
		assertArrayEquals(new int[]{128, 191}, new int[]{throttle.getXValue(0, 255), throttle.getYValue(0, 255)});
		// With reset on, releasing the stick brings the throttle back to the middle (128) as well.
		throttle.setCanReset(true);
		touch(throttle, MotionEvent.ACTION_DOWN, 0, 200);
		touch(throttle, MotionEvent.ACTION_UP, 0, 200);
		assertEquals(128, throttle.getYValue(0, 255));
		// With touch off, a press at the top-left corner leaves the value unchanged.
		throttle.setCanTouch(false);
		touch(throttle, MotionEvent.ACTION_DOWN, 0, 0);
		assertEquals(128, throttle.getYValue(0, 255));
	}
}
