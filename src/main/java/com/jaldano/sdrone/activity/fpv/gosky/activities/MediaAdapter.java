package com.jaldano.sdrone.activity.fpv.gosky.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dash.Const;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rows of the media lists: each file's name and details, checked rows in the checked colour.
 * Local files are the pictures and videos saved in the folders given to Const.setFileFolder.
 */
class MediaAdapter extends BaseAdapter {
	final List<File> files = new ArrayList<>();
	final Set<File> checked = new HashSet<>();
	private Activity activity;
	private int defaultColor, checkedColor, titleColor, detailColor;

	MediaAdapter(Activity activity, int defaultColor, int checkedColor, int titleColor, int detailColor) {
		this.activity = activity;
		this.defaultColor = defaultColor;
		this.checkedColor = checkedColor;
		this.titleColor = titleColor;
		this.detailColor = detailColor;
	}

	/**
	 * Shows the files, and the empty view when there are none.
	 */
	void setFiles(List<File> newFiles, View emptyView) {
		files.clear();
		files.addAll(newFiles);
		checked.retainAll(files);
		notifyDataSetChanged();
		emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * In selection a click checks or unchecks the file; otherwise it opens it.
	 */
	void itemClick(int position, boolean isSelecting) {
		File file = files.get(position);
		if (!isSelecting) {
			open(file);
		} else if (!checked.remove(file)) {
			checked.add(file);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
		File file = files.get(position);
		TextView title = (TextView) view.findViewById(android.R.id.text1);
		TextView detail = (TextView) view.findViewById(android.R.id.text2);
		title.setText(file.getName());
		title.setTextColor(titleColor);
		detail.setText(DateFormat.format("yyyy-MM-dd HH:mm", file.lastModified()) + "  "
				+ Formatter.formatFileSize(activity, file.length()));
		detail.setTextColor(detailColor);
		view.setBackgroundColor(checked.contains(file) ? checkedColor : defaultColor);
		return view;
	}

	/**
	 * The pictures and videos on the phone, newest first.
	 */
	static List<File> localFiles() {
		List<File> list = new ArrayList<>();
		for (File folder : new File[]{Const.getImageFolder(), Const.getVideoFolder()}) {
			File[] inFolder = folder == null ? null : folder.listFiles();
			if (inFolder != null) {
				Collections.addAll(list, inFolder);
			}
		}
		Collections.sort(list, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		return list;
	}

	static boolean isPicture(File file) {
		String name = file.getName().toLowerCase();
		return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
	}

	/**
	 * The phone folder a downloaded file goes to.
	 */
	static File localFolder(File file) {
		return isPicture(file) ? Const.getImageFolder() : Const.getVideoFolder();
	}

	/**
	 * Opens the file with the phone's own viewer or player.
	 */
	private void open(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file),
				isPicture(file) ? "image/*" : "video/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
