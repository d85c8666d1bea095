/*
 * Shows the app version and a flat list of seven rows whose positions line up with the targets
 * array. A null entry marks a header, which is drawn bold in the theme colour and disabled; any
 * other entry is the activity its row starts. The rows and targets arrays must keep the same order
 * and length, because both the adapter and onItemClick index targets by row position.
 */
package com.jaldano.sdrone.activity.fpv.gosky.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldano.sdrone.R;
import com.jaldano.sdrone.activity.FileFromPickActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Settings of the other aircraft family: the version, and a list of three headers over the rows
 * that open the renaming, media and help screens.
 */
public class SettingActivity extends Activity implements AdapterView.OnItemClickListener {
	TextView mVersionTextView;
	ImageButton backButton;
	ListView mListView;

	String header1;
	String header2;
	String header3;
	String title1_1;
	String title1_2;
	String title2_1;
	String title3_1;

	private Unbinder unbinder;
	// The screen each row opens; null for a header.
	private Class<?>[] targets = {null, RenameSSIDActivity.class, FileFromPickActivity.class,
			null, MediaListActivity.class, null, HelpActivity.class};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		unbinder = ButterKnife.bind(this);
		try {
			// The label is "v" followed by versionName.
			mVersionTextView.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// The lookup is for this app's own package, so it is not expected to fail.
			throw new AssertionError();
		}
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The order matches targets: positions 0, 3 and 5 are headers, so title1_1 opens renaming,
		// title1_2 FileFromPickActivity, title2_1 the media list and title3_1 help.
		String[] rows = {header1, title1_1, title1_2, header2, title2_1, header3, title3_1};
		mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows) {
			@Override
			public boolean isEnabled(int position) {
				// The ListView gives disabled header rows no click and no highlight.
				return targets[position] != null;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// simple_list_item_1 is a single TextView, so the cast holds; the style is set on
				// every call because rows are recycled.
				TextView view = (TextView) super.getView(position, convertView, parent);
				boolean isHeader = targets[position] == null;
				view.setTypeface(null, isHeader ? Typeface.BOLD : Typeface.NORMAL);
				view.setTextColor(ContextCompat.getColor(getContext(), isHeader ? R.color.main_theme_color : R.color.title_text_color));
				return view;
			}
		});
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows are disabled, and this check also keeps them from starting anything.
		if (targets[position] != null) {
			startActivity(new Intent(this, targets[position]));
		}
	}

	@Override
	protected void onDestroy() {
		unbinder.unbind();
		super.onDestroy();
	}
}
