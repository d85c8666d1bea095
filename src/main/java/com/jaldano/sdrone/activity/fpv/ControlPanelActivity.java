/*
 * Holds the control panel screen's views and strings for the other aircraft family. onCreate
 * inflates activity_control_panel and lets ButterKnife fill the fields from that layout, and
 * onDestroy releases the binding. The class itself only holds these fields and reads or writes
 * none of them.
 */
package com.jaldano.sdrone.activity.fpv;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.jaldano.sdrone.R;
import com.jaldano.sdrone.activity.fpv.gosky.widget.media.IjkVideoView;
import com.jaldano.sdrone.view.JoystickControlView;
import com.jaldano.sdrone.view.path.TrackView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The control panel of the other aircraft family; ControlPanelActivity_ViewBinding binds its views
 * and strings.
 */
public class ControlPanelActivity extends Activity {
	ViewGroup mTopMenuBar;
	ImageButton mBackButton;
	ImageButton mTakePhotoButton;
	ImageButton mRecordVideoButton;
	ImageButton mReviewButton;
	ImageButton mLimitSpeedButton;
	ImageButton mLimitHighButton;
	ImageButton mGravityControlButton;
	ImageButton mSwitchButton;
	ImageButton mSettingsButton;
	ViewGroup mRightMenuBar;
	ImageButton mRotateScreenButton;
	ImageButton mSplitScreenButton;
	ImageButton mHeadlessButton;
	ImageButton mGyroCalibrateButton;
	ImageButton mLightButton;
	ImageButton mFlyupButton;
	ImageButton mFlydownButton;
	ImageButton mOneKeyStopButton;
	ImageButton mRollButton;
	ImageButton mTrackButton;
	ImageButton mVoiceButton;
	IjkVideoView mVideoView;
	TableLayout mHudView;
	ViewGroup mRudderViewContainer;
	JoystickControlView mLeftRudderView;
	JoystickControlView mRightRudderView;
	ImageView mBackgroundView;
	ProgressBar mProgressBar;
	Chronometer mChronometer;
	TrackView mLeftTrackView;
	TrackView mRightTrackView;
	TextView mVoiceGuideTextView;

	/**
	 * These messages and permission texts are filled in by the binding along with the views, so
	 * they have no value until bind has run.
	 */
	String mDeviceInUseMessage;
	String permissionDeniedTitle;
	String permissionDeniedMsgRecordAudio;
	String permissionDeniedMsgAccessStorage;

	private Unbinder unbinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_control_panel);
		// Binding has to follow setContentView because the views are looked up in the layout just
		// inflated; the returned Unbinder is kept for onDestroy.
		unbinder = ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		// Releases the bound views before the activity itself is torn down.
		unbinder.unbind();
		super.onDestroy();
	}
}
