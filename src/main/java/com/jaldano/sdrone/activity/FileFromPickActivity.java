/*
 * Shows a back button and two image buttons, each of which opens CardMediaListActivity: the button
 * with id iv_local_photo passes isLocal false, and the one with id iv_local_video passes isLocal
 * true. The ring setting is read from SaveData once, in initData, and if it is on, SoundPlayUtils
 * is initialised there and each click plays sound 4 through playVoice.
 */
package com.jaldano.sdrone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.jaldano.sdrone.R;
import com.jaldano.sdrone.activity.fpv.gosky.activities.CardMediaListActivity;
import com.jaldano.sdrone.utils.SaveData;
import com.jaldano.sdrone.utils.SoundPlayUtils;

/**
 * 第一个选择界面
 */
public class FileFromPickActivity extends Activity implements View.OnClickListener {

	private ImageView back;

	private ImageView sdCard;

	private ImageView folder;

	/**
	 * 是否开启声音
	 */
	private boolean isRing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_pick);
		initView();
		initData();
		initEvent();
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		sdCard = (ImageView) findViewById(R.id.iv_local_photo);
		folder = (ImageView) findViewById(R.id.iv_local_video);
		// Both buttons are drawn at 70 percent of their laid-out size on each axis.
		folder.setScaleX(0.7f);
		folder.setScaleY(0.7f);
		sdCard.setScaleX(0.7f);
		sdCard.setScaleY(0.7f);
	}

	private void initEvent() {

	}

	private void initData() {
		// Listeners are attached here; initEvent is empty.
		back.setOnClickListener(FileFromPickActivity.this);
		folder.setOnClickListener(FileFromPickActivity.this);
		sdCard.setOnClickListener(FileFromPickActivity.this);

		// isRing is read only at creation, so a ring change made elsewhere applies only when this
		// activity is created again.
		isRing = SaveData.getRing();
		if (isRing) {
			SoundPlayUtils.init(FileFromPickActivity.this);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				playVoice();
				finish();
				break;
			case R.id.iv_local_photo:
				Intent intentVideo = new Intent(FileFromPickActivity.this, CardMediaListActivity.class);
				intentVideo.putExtra("isLocal", false);
				startActivity(intentVideo);
				playVoice();

				break;
			case R.id.iv_local_video:

				Intent intentPhoto = new Intent(FileFromPickActivity.this, CardMediaListActivity.class);
				intentPhoto.putExtra("isLocal", true);
				startActivity(intentPhoto);
				playVoice();

				break;

		}
	}

	/**
	 * 开启声音
	 */
	private void playVoice() {
		// When the ring setting was off at creation, nothing plays, so play is only called after
		// init has run in initData.
		if (isRing) {
			Log.d("test", "-------playVoiceaa----------");
			SoundPlayUtils.play(4);
		}
	}

}
