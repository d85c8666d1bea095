/*
 * Lists pictures and videos either from the aircraft's card, through RTDeviceCmd, or from the
 * phone folders, through MediaAdapter.localFiles, and lets the user check rows to download or
 * delete them. The checked radio button in the segmented group is the only record of which source
 * is shown, and switching it leaves selection mode and reloads. The adapter's checked set is the
 * shared selection: setSelecting clears it, the download and delete handlers read it, and
 * itemClick toggles it. A change of source, a delete and pull-to-refresh all go through load.
 */
package com.jaldano.sdrone.activity.fpv.gosky.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaldano.sdrone.R;
import com.rtspclient.RTDeviceCmd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * The pictures and videos on the aircraft's card or on the phone ("isLocal" picks which at the
 * start): select, download to the phone, delete, refresh and open.
 */
public class CardMediaListActivity extends Activity {
	ImageButton mBackButton;
	ImageButton mDownloadButton;
	ImageButton mDeleteButton;
	ImageButton mSelectButton;
	SegmentedGroup mSegmentedGroup;
	RadioButton mDeviceRadioButton;
	RadioButton mLocalRadioButton;
	ListView mListView;
	TextView listEmptyTextView;
	SwipeRefreshLayout mSwipeRefreshLayout;

	int listViewDefaultColor;
	int listViewCheckedColor;
	int titleTextColor;
	int detailTextColor;
	int mainThemeColor;
	int mainBackgroundColor;

	private Unbinder unbinder;
	private MediaAdapter adapter;
	private boolean isSelecting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_media_list);
		unbinder = ButterKnife.bind(this);
		// The colour fields come from the binding, so the adapter can only be built after bind.
		adapter = new MediaAdapter(this, listViewDefaultColor, listViewCheckedColor, titleTextColor, detailTextColor);
		mListView.setAdapter(adapter);
		mListView.setBackgroundColor(mainBackgroundColor);
		mSegmentedGroup.setTintColor(mainThemeColor);
		(getIntent().getBooleanExtra("isLocal", false) ? mLocalRadioButton : mDeviceRadioButton).setChecked(true);
		mSegmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				setSelecting(false);
				load();
			}
		});
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				load();
				// load finishes before it returns, so the spinner can be stopped straight away.
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
		load();
	}

	private boolean isLocal() {
		return mLocalRadioButton.isChecked();
	}

	private void load() {
		// setFiles copies the list into the adapter and drops checks on files that are no longer
		// present.
		adapter.setFiles(isLocal() ? MediaAdapter.localFiles() : Arrays.asList(RTDeviceCmd.listCardFiles()), listEmptyTextView);
		// Downloading applies only to card files, because local files are already on the phone.
		mDownloadButton.setEnabled(!isLocal());
	}

	private void setSelecting(boolean selecting) {
		isSelecting = selecting;
		mSelectButton.setSelected(selecting);
		// Entering and leaving selection mode both start with nothing checked.
		adapter.checked.clear();
		adapter.notifyDataSetChanged();
	}

	void onBackButtonClicked(View view) {
		finish();
	}

	void onSelectButtonClicked(View view) {
		setSelecting(!isSelecting);
	}

	void onDownloadClicked(View view) {
		// This repeats the rule that load enforces by disabling the download button for local
		// files.
		if (isLocal()) {
			return;
		}
		for (File file : adapter.checked) {
			File folder = MediaAdapter.localFolder(file);
			// Files for which Const gives no folder are skipped.
			if (folder != null) {
				RTDeviceCmd.copyCardFile(file, folder);
			}
		}
		setSelecting(false);
	}

	void onDeleteButtonClicked(View view) {
		// Iterates over a copy of the checked set; setSelecting then clears the original, and load
		// refreshes the list so that deleted rows disappear.
		for (File file : new ArrayList<>(adapter.checked)) {
			if (isLocal()) {
				file.delete();
			} else {
				RTDeviceCmd.deleteCardFile(file);
			}
		}
		setSelecting(false);
		load();
	}

	void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In selection mode a click toggles the row's check; otherwise the adapter opens the file.
		adapter.itemClick(position, isSelecting);
	}

	@Override
	protected void onDestroy() {
		unbinder.unbind();
		super.onDestroy();
	}
}
