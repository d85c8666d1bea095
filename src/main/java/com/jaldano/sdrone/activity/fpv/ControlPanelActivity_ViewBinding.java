/*
 * Connects the control panel activity's view fields to the widgets of its layout, loads four of
 * its strings from resources, and later cuts those links again. The constructor looks up each
 * widget by id under a root view and stores it directly into the activity's fields, so the
 * activity's layout must already be set when the binding is created. No listeners are attached
 * here, so button handling has to be set up by the activity itself. The activity is expected to
 * call unbind exactly once; afterwards its view fields are null and any further unbind call
 * throws.
 */
package com.jaldano.sdrone.activity.fpv;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldano.sdrone.R;
import com.jaldano.sdrone.activity.fpv.gosky.widget.media.IjkVideoView;
import com.jaldano.sdrone.view.JoystickControlView;
import com.jaldano.sdrone.view.path.TrackView;

public class ControlPanelActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, and setting it to null is
   * what marks the binding as used up.
   */
  private ControlPanelActivity target;

  /**
   * Searches from the window's decor view, so every id below must exist somewhere in the window's
   * hierarchy, which means setContentView has to run before this constructor.
   */
  @UiThread
  public ControlPanelActivity_ViewBinding(ControlPanelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Butter Knife lookup throws an exception naming the quoted field if the id is missing
   * under source or the view found is not of the requested class. A layout change that drops or
   * retypes one of these widgets therefore fails here, at bind time, rather than later as a null
   * field.
   */
  @UiThread
  public ControlPanelActivity_ViewBinding(ControlPanelActivity target, View source) {
    this.target = target;

    target.mTopMenuBar = Utils.findRequiredViewAsType(source, R.id.control_panel_top_menubar, "field 'mTopMenuBar'", ViewGroup.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.control_panel_back_button, "field 'mBackButton'", ImageButton.class);
    target.mTakePhotoButton = Utils.findRequiredViewAsType(source, R.id.control_panel_take_photo_button, "field 'mTakePhotoButton'", ImageButton.class);
    target.mRecordVideoButton = Utils.findRequiredViewAsType(source, R.id.control_panel_record_video_button, "field 'mRecordVideoButton'", ImageButton.class);
    target.mReviewButton = Utils.findRequiredViewAsType(source, R.id.control_panel_review_button, "field 'mReviewButton'", ImageButton.class);
    target.mLimitSpeedButton = Utils.findRequiredViewAsType(source, R.id.control_panel_limit_speed_button, "field 'mLimitSpeedButton'", ImageButton.class);
    target.mLimitHighButton = Utils.findRequiredViewAsType(source, R.id.control_panel_limit_hight_button, "field 'mLimitHighButton'", ImageButton.class);
    target.mGravityControlButton = Utils.findRequiredViewAsType(source, R.id.control_panel_gravity_control_button, "field 'mGravityControlButton'", ImageButton.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.control_panel_switch_button, "field 'mSwitchButton'", ImageButton.class);
    target.mSettingsButton = Utils.findRequiredViewAsType(source, R.id.control_panel_setting_button, "field 'mSettingsButton'", ImageButton.class);
    target.mRightMenuBar = Utils.findRequiredViewAsType(source, R.id.control_panel_right_menubar, "field 'mRightMenuBar'", ViewGroup.class);
    target.mRotateScreenButton = Utils.findRequiredViewAsType(source, R.id.control_panel_rotate_screen_button, "field 'mRotateScreenButton'", ImageButton.class);
    target.mSplitScreenButton = Utils.findRequiredViewAsType(source, R.id.control_panel_split_screen_button, "field 'mSplitScreenButton'", ImageButton.class);
    target.mHeadlessButton = Utils.findRequiredViewAsType(source, R.id.control_panel_headless_button, "field 'mHeadlessButton'", ImageButton.class);
    target.mGyroCalibrateButton = Utils.findRequiredViewAsType(source, R.id.control_panel_gyro_calibrate_button, "field 'mGyroCalibrateButton'", ImageButton.class);
    target.mLightButton = Utils.findRequiredViewAsType(source, R.id.control_panel_light_button, "field 'mLightButton'", ImageButton.class);
    target.mFlyupButton = Utils.findRequiredViewAsType(source, R.id.control_panel_fly_up_button, "field 'mFlyupButton'", ImageButton.class);
    target.mFlydownButton = Utils.findRequiredViewAsType(source, R.id.control_panel_fly_down_button, "field 'mFlydownButton'", ImageButton.class);
    target.mOneKeyStopButton = Utils.findRequiredViewAsType(source, R.id.control_panel_one_key_stop_button, "field 'mOneKeyStopButton'", ImageButton.class);
    target.mRollButton = Utils.findRequiredViewAsType(source, R.id.control_panel_roll_button, "field 'mRollButton'", ImageButton.class);
    target.mTrackButton = Utils.findRequiredViewAsType(source, R.id.control_panel_track_button, "field 'mTrackButton'", ImageButton.class);
    target.mVoiceButton = Utils.findRequiredViewAsType(source, R.id.control_panel_voice_button, "field 'mVoiceButton'", ImageButton.class);
    // The layout must declare IjkVideoView or a subclass of it at this id, or the type check
    // fails.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", IjkVideoView.class);
    target.mHudView = Utils.findRequiredViewAsType(source, R.id.hud_view, "field 'mHudView'", TableLayout.class);
    target.mRudderViewContainer = Utils.findRequiredViewAsType(source, R.id.control_panel_rudderViewContainer, "field 'mRudderViewContainer'", ViewGroup.class);
    // Both sticks share one view class, so only the two ids decide which field gets which stick;
    // swapping the ids in the layout silently swaps the controls.
    target.mLeftRudderView = Utils.findRequiredViewAsType(source, R.id.control_panel_left_rudderView, "field 'mLeftRudderView'", JoystickControlView.class);
    target.mRightRudderView = Utils.findRequiredViewAsType(source, R.id.control_panel_right_rudderView, "field 'mRightRudderView'", JoystickControlView.class);
    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.control_panel_backgroundView, "field 'mBackgroundView'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.control_panel_progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.control_panel_chronometer, "field 'mChronometer'", Chronometer.class);
    target.mLeftTrackView = Utils.findRequiredViewAsType(source, R.id.control_panel_left_trackView, "field 'mLeftTrackView'", TrackView.class);
    target.mRightTrackView = Utils.findRequiredViewAsType(source, R.id.control_panel_right_trackView, "field 'mRightTrackView'", TrackView.class);
    target.mVoiceGuideTextView = Utils.findRequiredViewAsType(source, R.id.control_panel_voice_guide_textView, "field 'mVoiceGuideTextView'", TextView.class);

    // The strings are read once from the source view's context at bind time, so they reflect the
    // configuration in force then and are not refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDeviceInUseMessage = res.getString(R.string.control_panel_device_in_use);
    target.permissionDeniedTitle = res.getString(R.string.permission_denied_title);
    target.permissionDeniedMsgRecordAudio = res.getString(R.string.permission_denied_go_to_settings_record_audio);
    target.permissionDeniedMsgAccessStorage = res.getString(R.string.permission_denied_go_to_settings_write_ext_storage);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, otherwise the
   * activity's view fields would stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and clearing this.target before touching the fields means a second
    // call hits the null check and throws instead of running the clearing again.
    ControlPanelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the four resource strings set in the constructor keep
    // their values after unbind.
    target.mTopMenuBar = null;
    target.mBackButton = null;
    target.mTakePhotoButton = null;
    target.mRecordVideoButton = null;
    target.mReviewButton = null;
    target.mLimitSpeedButton = null;
    target.mLimitHighButton = null;
    target.mGravityControlButton = null;
    target.mSwitchButton = null;
    target.mSettingsButton = null;
    target.mRightMenuBar = null;
    target.mRotateScreenButton = null;
    target.mSplitScreenButton = null;
    target.mHeadlessButton = null;
    target.mGyroCalibrateButton = null;
    target.mLightButton = null;
    target.mFlyupButton = null;
    target.mFlydownButton = null;
    target.mOneKeyStopButton = null;
    target.mRollButton = null;
    target.mTrackButton = null;
    target.mVoiceButton = null;
    target.mVideoView = null;
    target.mHudView = null;
    target.mRudderViewContainer = null;
    target.mLeftRudderView = null;
    target.mRightRudderView = null;
    target.mBackgroundView = null;
    target.mProgressBar = null;
    target.mChronometer = null;
    target.mLeftTrackView = null;
    target.mRightTrackView = null;
    target.mVoiceGuideTextView = null;
  }
}
