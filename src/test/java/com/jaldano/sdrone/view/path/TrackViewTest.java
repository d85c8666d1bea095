/*
 * Tests TrackView, which turns a drawn path into evenly spaced points and a direction vector for
 * each step. The first test draws an L-shaped path and walks it step by step with isMove,
 * getMovePoint and setTriangle, reading each step's direction from getCurrentTouchPoint. The
 * second counts threads running TrackView.MyLoop by scanning the stack traces of all threads. It
 * checks that creating a surface starts exactly one draw loop and that destroying it ends that
 * loop.
 */
package com.jaldano.sdrone.view.path;

import android.graphics.PointF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.jaldano.sdrone.TestSupport.layout;
import static com.jaldano.sdrone.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class TrackViewTest {

	@Test
	public void theStepDirectionTurnsWithTheDrawnPath() {
		TrackView track = new TrackView(RuntimeEnvironment.getApplication());
		layout(track, 400, 400);
		// Right by 20 px, then down by 20 px, stepped 2 px apart.
		touch(track, MotionEvent.ACTION_DOWN, 100, 100);
		touch(track, MotionEvent.ACTION_MOVE, 120, 100);
		touch(track, MotionEvent.ACTION_UP, 120, 120);
		float[][] directions = new float[3][];
		for (int step = 0; track.isMove(); step++) {
			track.getMovePoint();
			try {
				track.setTriangle();
			} catch (IndexOutOfBoundsException lastStep) {
				continue;
			}
			PointF d = track.getCurrentTouchPoint();
			// With 2 px spacing, the 20 px across give about 10 steps. Step 0 is therefore on the
			// rightward leg and step 15 on the downward one.
			if (step == 0 || step == 15) {
				directions[step == 0 ? 0 : 1] = new float[]{d.x, d.y};
			}
		}
		assertEquals(1, directions[0][0], 0.01);
		assertEquals(0, directions[0][1], 0.01);
		assertEquals(0, directions[1][0], 0.01);
		// Down the screen is the stick's down.
		assertEquals(-1, directions[1][1], 0.01);
		assertFalse(track.isMove());
	}

	private static int drawLoops() {
		int loops = 0;
		// A thread counts once for each stack frame that belongs to MyLoop.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().equals(TrackView.MyLoop.class.getName())) {
					loops++;
				}
			}
		}
		return loops;
	}

	@Test
	public void eachSurfaceHasOneDrawLoopWhileItLives() throws Exception {
		TrackView track = new TrackView(RuntimeEnvironment.getApplication());
		int before = drawLoops();
		track.surfaceCreated(track.getHolder());
		// The pause gives the new thread time to enter its loop so that it shows up in the stack
		// traces.
		Thread.sleep(100);
		assertEquals(before + 1, drawLoops());
		track.surfaceDestroyed(track.getHolder());
		// There is no pause here, so surfaceDestroyed must itself wait for the loop thread to end.
		assertEquals(before, drawLoops());
		track.surfaceCreated(track.getHolder());
		Thread.sleep(100);
		assertEquals(before + 1, drawLoops());
		// stop ends the second loop so that it does not outlive the test.
		track.stop();
	}
}
