/*
 * Tests cover the card and phone media lists, using two sources of files: the phone folders given
 * by Const and a card folder given by the "sdrone.card.dir" property. Before every test, files
 * puts one image and one video in each source. Tests press buttons through click, check rows with
 * performItemClick once select mode is on, and then inspect the file system or the adapter. names
 * sorts the adapter's file names, so the assertions do not depend on row order.
 */
package com.jaldano.sdrone.activity.fpv.gosky.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.dash.Const;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import static com.jaldano.sdrone.TestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaListsTest {
	@Rule
	public TemporaryFolder card = new TemporaryFolder();

	@Before
	public void files() throws Exception {
		// The folders must exist before createNewFile, which throws if the parent directory is
		// missing.
		Const.getImageFolder().mkdirs();
		Const.getVideoFolder().mkdirs();
		new File(Const.getImageFolder(), "IMG_local.jpg").createNewFile();
		new File(Const.getVideoFolder(), "VID_local.mjpeg").createNewFile();
		// The card folder comes from this system property, which is removed again in noCard.
		System.setProperty("sdrone.card.dir", card.getRoot().getPath());
		card.newFile("IMG_card.jpg");
		card.newFile("VID_card.mjpeg");
	}

	@After
	public void noCard() {
		System.clearProperty("sdrone.card.dir");
	}

	private CardMediaListActivity cardList(boolean isLocal) {
		// The isLocal extra picks which source the list shows first: false shows the card and true
		// shows the phone.
		return Robolectric.buildActivity(CardMediaListActivity.class, new Intent().putExtra("isLocal", isLocal)).setup().get();
	}

	private static void click(View button) {
		button.performClick();
		idle();
	}

	private static String[] names(ListView list) {
		String[] names = new String[list.getAdapter().getCount()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ((File) list.getAdapter().getItem(i)).getName();
		}
		// Sorting makes the comparison independent of the order in which the adapter lists files.
		Arrays.sort(names);
		return names;
	}

	@Test
	public void cardListDownloadsTheCheckedDeviceFiles() {
		CardMediaListActivity list = cardList(false);
		assertArrayEquals(new String[]{"IMG_card.jpg", "VID_card.mjpeg"}, names(list.mListView));
		// Select mode must be on for a row click to check a row. Outside it, a row click opens the
		// viewer, as the refresh test shows.
		click(list.mSelectButton);
		list.mListView.performItemClick(null, 0, 0);
		View row = list.mListView.getAdapter().getView(0, null, list.mListView);
		// A checked row is marked only by its background colour, so the test builds the row view
		// and reads that colour.
		assertEquals(list.listViewCheckedColor, ((ColorDrawable) row.getBackground()).getColor());
		click(list.mDownloadButton);
		// Downloading copies the checked card image into the phone image folder under the same
		// name.
		assertTrue(new File(Const.getImageFolder(), "IMG_card.jpg").exists());
		list.mLocalRadioButton.setChecked(true);
		// After switching to the phone source, the list shows the original two phone files plus
		// the downloaded copy, three in all.
		assertArrayEquals(new String[]{"IMG_card.jpg", "IMG_local.jpg", "VID_local.mjpeg"}, names(list.mListView));
	}

	@Test
	public void deleteRemovesTheCheckedFilesWhereTheyAre() {
		CardMediaListActivity list = cardList(false);
		// Delete with nothing checked removes nothing, so both card files remain.
		click(list.mDeleteButton);
		assertEquals(2, card.getRoot().list().length);
		click(list.mSelectButton);
		// Only IMG_card.jpg remains afterwards, so position 1 in the card list was VID_card.mjpeg.
		list.mListView.performItemClick(null, 1, 1);
		click(list.mDeleteButton);
		assertArrayEquals(new String[]{"IMG_card.jpg"}, card.getRoot().list());

		// A second activity on the phone source checks both of its rows. Deleting them empties the
		// list, which shows the empty-list label.
		list = cardList(true);
		click(list.mSelectButton);
		list.mListView.performItemClick(null, 0, 0);
		list.mListView.performItemClick(null, 1, 1);
		click(list.mDeleteButton);
		assertEquals(View.VISIBLE, list.listEmptyTextView.getVisibility());
	}

	@Test
	public void refreshReloadsAndAnItemOpensInThePhonesViewer() throws Exception {
		CardMediaListActivity list = cardList(false);
		// This file is created after the list has loaded, so a count of three proves that refresh
		// reads the folder again.
		card.newFile("IMG_new.jpg");
		// The listener is held in a private field, so reflection is used to call onRefresh the way
		// a swipe would.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(list.mSwipeRefreshLayout)).onRefresh();
		assertEquals(3, list.mListView.getAdapter().getCount());
		list.mListView.performItemClick(null, 0, 0);
		Intent view = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("image/*", view.getType());
		click(list.mBackButton);
		assertTrue(list.isFinishing());
	}

	@Test
	public void fromAFreshStartThePhoneListShowsThePhonesPictures() {
		// A fresh process: the camera SDK knows no folders until the app starts.
		Const.setFileFolder(null, null, null);
		// Running the application's onCreate again must register the phone folders that were
		// cleared above, before the list reads them.
		RuntimeEnvironment.getApplication().onCreate();
		MediaListActivity media = Robolectric.setupActivity(MediaListActivity.class);
		assertArrayEquals(new String[]{"IMG_local.jpg", "VID_local.mjpeg"}, names(media.mMediaListView));
	}

	@Test
	public void selectAllChecksAllOrNoneWithItsIcon() {
		MediaListActivity media = Robolectric.setupActivity(MediaListActivity.class);
		// The phone holds two files, so select-all reports "2 selected" and swaps to the
		// highlighted icon. A second click clears both.
		click(media.mSelectAllButton);
		assertEquals("2 selected", media.mSelectionTextView.getText().toString());
		assertEquals(media.selectAllHighlightDrawble, media.mSelectAllButton.getDrawable());
		click(media.mSelectAllButton);
		assertEquals("0 selected", media.mSelectionTextView.getText().toString());
		assertEquals(media.selectAllNormalDrawble, media.mSelectAllButton.getDrawable());
	}

	@Test
	public void deleteAsksFirstAndDeletesOnlyOnDelete() {
		MediaListActivity media = Robolectric.setupActivity(MediaListActivity.class);
		// Before select mode, a row click opens the phone's viewer instead of checking the row.
		media.mMediaListView.performItemClick(null, 0, 0);
		assertEquals(Intent.ACTION_VIEW, shadowOf(media).getNextStartedActivity().getAction());
		click(media.mSelectButton);
		media.mMediaListView.performItemClick(null, 0, 0);
		assertEquals("1 selected", media.mSelectionTextView.getText().toString());
		click(media.mDeleteButton);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(media.confirmMessage, shadowOf(confirm).getMessage().toString());
		// The negative button cancels the delete, so both files are still listed.
		click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertEquals(2, media.mMediaListView.getAdapter().getCount());
		click(media.mDeleteButton);
		// Confirming with the positive button deletes the one checked file, which leaves one row.
		click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(1, media.mMediaListView.getAdapter().getCount());
		click(media.mBackButton);
		assertTrue(media.isFinishing());
	}
}
