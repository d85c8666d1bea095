/*
 * Robolectric tests for the flight screens reach the activities' fields directly from the same
 * package. They check the view types bound by the control panel, the help pager's page buttons,
 * and which activity each settings row starts. settle advances the paused main looper by one
 * second so that a page scroll runs to its end. It then draws the window once, so anything updated
 * while drawing is current before the test asserts.
 */
package com.jaldano.sdrone.activity.fpv.gosky.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.jaldano.sdrone.R;
import com.jaldano.sdrone.activity.FileFromPickActivity;
import com.jaldano.sdrone.activity.fpv.ControlPanelActivity;
import com.jaldano.sdrone.activity.fpv.gosky.widget.media.IjkVideoView;
import com.jaldano.sdrone.view.JoystickControlView;
import com.jaldano.sdrone.view.path.TrackView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoskyScreensTest {

	/**
	 * Lets the page scroll run out, then draws a frame as the screen would.
	 */
	private static void settle(HelpActivity help) {
		// idleFor moves the main looper's clock forward one second and runs every task due in that
		// time, including the pager's scroll animation.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View screen = help.getWindow().getDecorView();
		// Drawing the decor view into an off-screen bitmap of the window's own size runs a full
		// draw pass, as a real frame would.
		screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void controlPanelOpensWithItsBoundViews() {
		ControlPanelActivity panel = Robolectric.setupActivity(ControlPanelActivity.class);
		assertTrue(panel.findViewById(R.id.video_view) instanceof IjkVideoView);
		assertTrue(panel.findViewById(R.id.control_panel_left_rudderView) instanceof JoystickControlView);
		assertTrue(panel.findViewById(R.id.control_panel_right_trackView) instanceof TrackView);
	}

	@Test
	public void helpTurnsItsPagesAndHidesTheButtonsAtTheEdges() {
		HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
		// On the first page there is nowhere to go back to, so the previous button starts hidden.
		assertEquals(View.INVISIBLE, help.prevPageButton.getVisibility());
		// Two clicks on next move the pager to page 1 and then page 2. Next is hidden at page 2,
		// so that is the last page.
		for (int page = 1; page <= 2; page++) {
			help.nextPageButton.performClick();
			settle(help);
			assertEquals(page, help.mViewPager.getCurrentItem());
		}
		assertEquals(View.VISIBLE, help.prevPageButton.getVisibility());
		assertEquals(View.INVISIBLE, help.nextPageButton.getVisibility());
		help.prevPageButton.performClick();
		settle(help);
		assertEquals(1, help.mViewPager.getCurrentItem());
		assertEquals(View.VISIBLE, help.nextPageButton.getVisibility());
		help.backButton.performClick();
		settle(help);
		assertTrue(help.isFinishing());
	}

	@Test
	public void settingsRowsOpenTheirScreens() {
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		// This is the gosky SettingActivity, whose version label reads "v1.0" in lower case.
		assertEquals("v1.0", settings.mVersionTextView.getText().toString());
		ListView list = settings.mListView;
		// The adapter holds seven rows, but only the rows in rows below start other screens.
		assertEquals(7, list.getAdapter().getCount());
		String[] opened = new String[4];
		// Each clicked position lines up with the slot of the same index in the expected array of
		// class names.
		int[] rows = {1, 2, 4, 6};
		for (int i = 0; i < rows.length; i++) {
			// performItemClick needs no row view here, and it passes the position as the id as
			// well.
			list.performItemClick(null, rows[i], rows[i]);
			// getNextStartedActivity takes the oldest intent still queued. Since each click starts
			// exactly one activity, the loop reads the activity started by that click.
			opened[i] = shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
		}
		assertArrayEquals(new String[]{RenameSSIDActivity.class.getName(), FileFromPickActivity.class.getName(),
				MediaListActivity.class.getName(), HelpActivity.class.getName()}, opened);
		settings.backButton.performClick();
		assertTrue(settings.isFinishing());
	}
}
