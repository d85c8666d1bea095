/*
 * Checks the media picker screen. Each of its two entries starts the media list with isLocal set
 * to match, a button sound plays, and back finishes the activity.
 */
package com.jaldano.sdrone.activity;

import android.content.Intent;

import com.jaldano.sdrone.R;
import com.jaldano.sdrone.activity.fpv.gosky.activities.CardMediaListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.jaldano.sdrone.TestSupport.sounds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileFromPickActivityTest {

	@Test
	public void cardAndFolderOpenTheMediaListAndBackFinishes() throws Exception {
		FileFromPickActivity pick = Robolectric.setupActivity(FileFromPickActivity.class);
		pick.findViewById(R.id.iv_local_photo).performClick();
		Intent card = shadowOf(pick).getNextStartedActivity();
		assertEquals(CardMediaListActivity.class.getName(), card.getComponent().getClassName());
		// The default of true means only an extra explicitly set to false passes.
		assertFalse(card.getBooleanExtra("isLocal", true));
		pick.findViewById(R.id.iv_local_video).performClick();
		// The default is reversed here, so only an explicit true passes. getNextStartedActivity
		// consumes intents, so this reads the second start.
		assertTrue(shadowOf(pick).getNextStartedActivity().getBooleanExtra("isLocal", false));
		// A sound from any of the clicks satisfies this.
		assertTrue(sounds().wasResourcePlayed(R.raw.button));
		pick.findViewById(R.id.back).performClick();
		assertTrue(pick.isFinishing());
	}
}
