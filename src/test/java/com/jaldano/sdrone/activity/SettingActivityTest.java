/*
 * Robolectric tests drive the settings screen through three helpers. open starts the activity with
 * the FH extra and calls idle, and click presses a view and calls idle again. Results are checked
 * in values stored through SaveData, in view text, or in the latest toast. card points the
 * activity at a temporary folder through the "sdrone.card.dir" and "sdrone.card.size" system
 * properties and seeds it with one file of a given length. noCard removes both properties after
 * each test, so no test inherits another's card.
 */
package com.jaldano.sdrone.activity;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.jaldano.sdrone.R;
import com.jaldano.sdrone.utils.SaveData;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;

import static com.jaldano.sdrone.TestSupport.idle;
import static com.jaldano.sdrone.TestSupport.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private SettingActivity settings;

	@After
	public void noCard() {
		// Properties are global to the JVM, so they must be cleared here. Otherwise the no-card
		// test would see a folder left over from an earlier test.
		System.clearProperty("sdrone.card.dir");
		System.clearProperty("sdrone.card.size");
	}

	private void open(boolean fh) {
		// setup() takes the activity through create, start and resume, and FH is read from the
		// launching intent.
		settings = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("FH", fh)).setup().get();
		idle();
	}

	private File card(long used) throws Exception {
		System.setProperty("sdrone.card.dir", tmp.getRoot().getPath());
		// 2L << 30 is 2147483648 bytes (2 GiB), which the screen shows as "2.00 GB".
		System.setProperty("sdrone.card.size", String.valueOf(2L << 30));
		try (RandomAccessFile file = new RandomAccessFile(tmp.newFile("VID_1.mjpeg"), "rw")) {
			// setLength gives the file exactly `used` bytes without writing any data. For example,
			// 512L << 20 is 536870912 bytes, a quarter of the card, and it shows as "0.50 GB".
			file.setLength(used);
		}
		return tmp.getRoot();
	}

	private void click(int id) {
		settings.findViewById(id).performClick();
		idle();
	}

	@Test
	public void rowsToggleTheirSwitchesAndPersist() {
		open(false);
		for (int row : new int[]{R.id.ll_right_hand, R.id.ll_ring, R.id.ll_save, R.id.ll_720p}) {
			click(row);
		}
		boolean[] saved = {SaveData.getRightHand(), SaveData.getRing(), SaveData.getAutoSave(), SaveData.getView720p()};
		// The expected array is the state after each row has been clicked once: right hand and
		// 720p end on, ring and auto-save end off.
		assertArrayEquals(new boolean[]{true, false, false, true}, saved);
		// A fresh activity must read the stored value back, so a checked 720p switch here shows
		// the setting persisted and was not just kept in the old view.
		open(false);
		assertTrue(((Switch) settings.findViewById(R.id.swc_720p)).isChecked());
	}

	@Test
	public void resetPutsTheTrimsAtMidRange() {
		// The three trims start off-centre, one of them at 0, so all three must change for the
		// reset to pass.
		SaveData.setCsbhLR(3);
		SaveData.setCsbhUD(90);
		SaveData.setCsbhSP(0);
		open(false);
		click(R.id.ll_reset);
		assertArrayEquals(new int[]{50, 50, 50}, new int[]{SaveData.getCsbhLR(), SaveData.getCsbhUD(), SaveData.getCsbhSP()});
		assertEquals(settings.getString(R.string.reset_to_default_succcess), toast());
	}

	@Test
	public void showsTheCardSpaceAndFormatsIt() throws Exception {
		File card = card(512L << 20);
		open(false);
		// 536870912 used bytes out of 2147483648 are shown to two decimals as 0.50 of 2.00.
		assertEquals("0.50 GB/2.00 GB", ((TextView) settings.findViewById(R.id.tv_tfInfo)).getText().toString());
		click(R.id.tf_format);
		// Formatting must empty the card folder and also recompute the label, which drops to 0.00
		// used.
		assertEquals(0, card.list().length);
		assertEquals("0.00 GB/2.00 GB", ((TextView) settings.findViewById(R.id.tv_tfInfo)).getText().toString());
	}

	@Test
	public void formatIsRefusedWhenOpenedWithFh() throws Exception {
		// A one-byte file is enough to check afterwards that the refused format deleted nothing.
		File card = card(1);
		open(true);
		click(R.id.tf_format);
		assertEquals(settings.getString(R.string.format_fail), toast());
		// The file from card(1) is still there, so the refusal happened before any deletion.
		assertEquals(1, card.list().length);
	}

	@Test
	public void withoutACardOrWithAFileForOneItToasts() throws Exception {
		open(false);
		// No card property has been set here, so opening the screen gives the insert-card toast.
		assertEquals(settings.getString(R.string.please_input_sdcard), toast());
		// Pointing the card at a regular file rather than a folder gives a different toast, the
		// card-type error.
		System.setProperty("sdrone.card.dir", tmp.newFile().getPath());
		open(false);
		assertEquals(settings.getString(R.string.sd_card_type_error), toast());
	}

	@Test
	public void showsTheVersionAndGoesBack() {
		open(false);
		assertEquals("V1.0", ((TextView) settings.findViewById(R.id.tv_appVersion)).getText().toString());
		click(R.id.back);
		// The back view finishes the activity rather than starting another screen.
		assertTrue(settings.isFinishing());
	}
}
