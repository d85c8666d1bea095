/*
 * Lists the phone's saved pictures and videos through MediaAdapter and manages a selection over
 * them. The state is isSelecting plus the adapter's checked set. Every action changes that state
 * and then calls showSelection, which redraws the select button, the count text, the select-all
 * icon and the rows from it. Files are deleted only from the confirm dialog, after which load
 * rereads the folders and leaves isSelecting as it was.
 */
package com.jaldano.sdrone.activity.fpv.gosky.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldano.sdrone.R;

import java.io.File;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The pictures and videos saved on the phone: select, select all, delete after a confirm, open.
 */
public class MediaListActivity extends Activity {
	ImageButton mBackButton;
	ImageButton mSelectButton;
	ImageButton mSelectAllButton;
	ImageButton mDeleteButton;
	TextView mSelectionTextView;
	ListView mMediaListView;
	TextView listEmptyTextView;

	Drawable selectAllNormalDrawble;
	Drawable selectAllHighlightDrawble;
	String confirmMessage;
	String deleteText;
	String cancelText;

	private Unbinder unbinder;
	private MediaAdapter adapter;
	private boolean isSelecting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_list);
		unbinder = ButterKnife.bind(this);
		// Colours are read from resources here rather than from bound fields.
		adapter = new MediaAdapter(this, ContextCompat.getColor(this, R.color.list_view_default_color),
				ContextCompat.getColor(this, R.color.list_view_checked_color),
				ContextCompat.getColor(this, R.color.title_text_color),
				ContextCompat.getColor(this, R.color.detail_text_color));
		mMediaListView.setAdapter(adapter);
		load();
	}

	private void load() {
		adapter.setFiles(MediaAdapter.localFiles(), listEmptyTextView);
		showSelection();
	}

	private void showSelection() {
		// The non-empty test keeps an empty list from highlighting select-all, since both sizes
		// would be 0.
		boolean all = !adapter.files.isEmpty() && adapter.checked.size() == adapter.files.size();
		mSelectButton.setSelected(isSelecting);
		mSelectionTextView.setVisibility(isSelecting ? View.VISIBLE : View.INVISIBLE);
		// Puts the count of checked files into the media_list_selected string; the text is visible
		// only while selecting.
		mSelectionTextView.setText(getString(R.string.media_list_selected, adapter.checked.size()));
		mSelectAllButton.setImageDrawable(all ? selectAllHighlightDrawble : selectAllNormalDrawble);
		adapter.notifyDataSetChanged();
	}

	void onClick(View v) {
		switch (v.getId()) {
			case R.id.media_back_button:
				finish();
				break;
			case R.id.media_select_button:
				isSelecting = !isSelecting;
				// Turning selection on or off both start with nothing checked.
				adapter.checked.clear();
				showSelection();
				break;
			case R.id.media_select_all_button:
				// Checks every file, or none when all are checked already.
				isSelecting = true;
				// With an empty list both sizes are 0, so the clear branch runs and has no effect.
				if (adapter.checked.size() == adapter.files.size()) {
					adapter.checked.clear();
				} else {
					adapter.checked.addAll(adapter.files);
				}
				showSelection();
				break;
			case R.id.media_delete_button:
				// When nothing is checked, no dialog opens.
				if (adapter.checked.isEmpty()) {
					break;
				}
				new AlertDialog.Builder(this)
						.setMessage(confirmMessage)
						.setPositiveButton(deleteText, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// A delete that fails leaves the file in place, and load then
								// lists it again.
								for (File file : adapter.checked) {
									file.delete();
								}
								adapter.checked.clear();
								load();
							}
						})
						.setNegativeButton(cancelText, null)
						.show();
				break;
		}
	}

	void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// itemClick toggles the row or opens the file, then showSelection updates the count and
		// the select-all icon.
		adapter.itemClick(position, isSelecting);
		showSelection();
	}

	@Override
	protected void onDestroy() {
		unbinder.unbind();
		super.onDestroy();
	}
}
