/*
 * Tests the Wi-Fi rename screen against the device name reported by RTDeviceCmd. open waits until
 * the info request ends, either with a dialog on failure or with the current SSID field filled.
 * answer checks the title of the latest dialog, presses its positive button and waits until a
 * different dialog replaces it or the activity is finishing. The rename test chains four answers
 * this way. Setting "sdrone.aircraft.present" to "false" makes the aircraft give no answer, and
 * present removes the property after each test.
 */
package com.jaldano.sdrone.activity.fpv.gosky.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.rtspclient.RTDeviceCmd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static com.jaldano.sdrone.TestSupport.idle;
import static com.jaldano.sdrone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RenameSSIDActivityTest {
	private RenameSSIDActivity rename;

	@After
	public void present() {
		System.clearProperty("sdrone.aircraft.present");
	}

	private void open() throws Exception {
		rename = Robolectric.setupActivity(RenameSSIDActivity.class);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Either outcome ends the wait: a dialog appears on failure, or the field fills on
				// success.
				return ShadowAlertDialog.getLatestDialog() != null || rename.currentSSIDEditText.length() > 0;
			}
		});
	}

	private static AlertDialog box() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static String title() {
		return shadowOf(box()).getTitle().toString();
	}

	/**
	 * Answers the open box with its positive button, then waits for the next box.
	 */
	private void answer(final String expectedTitle) throws Exception {
		assertEquals(expectedTitle, title());
		// The dialog is kept so the wait below can tell it apart from the next one by identity.
		final AlertDialog answered = box();
		answered.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The latest dialog changes as soon as the next one is shown. After the last
				// answer no new dialog comes, so the finishing activity ends the wait instead.
				return box() != answered || rename.isFinishing();
			}
		});
	}

	@Test
	public void renamesTheWifiThenResetsTheAircraft() throws Exception {
		open();
		// The current-name field shows the name RTDeviceCmd reports, which is later compared with
		// the new name.
		assertEquals(RTDeviceCmd.getWifiName(), rename.currentSSIDEditText.getText().toString());
		rename.newEditSSIDText.setText("sdrone-renamed");
		assertTrue(rename.saveButton.isEnabled());
		rename.saveButton.performClick();
		idle();
		answer(rename.mbNoticeTitle);
		answer(rename.mbNotice2Title);
		answer(rename.mbNotice3Title);
		answer(rename.mbResetTitle);
		assertTrue(rename.isFinishing());
		assertEquals("sdrone-renamed", RTDeviceCmd.getWifiName());
	}

	@Test
	public void refusesAnEmptyOrUnchangedName() throws Exception {
		open();
		// A name made only of spaces counts as empty and keeps save disabled.
		rename.newEditSSIDText.setText("  ");
		assertFalse(rename.saveButton.isEnabled());
		// Saving the same name as the current one is refused with a dialog asking for a different
		// SSID.
		rename.newEditSSIDText.setText(rename.currentSSIDEditText.getText());
		rename.saveButton.performClick();
		idle();
		assertEquals(rename.alertChangeAnotherSsidText, title());
		rename.cancelButton.performClick();
		idle();
		assertTrue(rename.isFinishing());
	}

	@Test
	public void anAircraftThatDoesNotAnswerIsReported() throws Exception {
		// The property must be set before open, because the info request starts when the activity
		// is created.
		System.setProperty("sdrone.aircraft.present", "false");
		open();
		assertEquals(rename.alertGetInfoFailText, title());
		assertEquals(rename.errorGetInfoText, shadowOf(box()).getMessage().toString());
		rename.newEditSSIDText.setText("sdrone-2");
		// Once reading the device info has failed, save stays disabled even for a valid new name.
		assertFalse(rename.saveButton.isEnabled());
	}
}
