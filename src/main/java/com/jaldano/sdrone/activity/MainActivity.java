/*
 * Runs a flight-control screen on top of a live-video activity. It inflates a control overlay onto
 * the preview, wires its buttons, two joysticks and three trim bars, and streams control frames
 * from a background thread. After a 500 ms wait in onCreate, that thread picks the frame format
 * from the protocol name delivered through callBack_getProtocolName: C7 gets an 8-value frame,
 * while null or C6 gets an 11-value frame. It sends one frame every 50 ms while the panel is
 * switched on and the video has loaded. Button state lives in view tags (Booleans, plus an Integer
 * 1 to 3 for speed) that onStart resets. Flags such as isOn, isPath, isLoadEnd and the roll-reset
 * values are shared between the UI thread and the sender thread, and button commands are routed to
 * ControlUtil or ControlUtil_LeWei by the same protocol name.
 */
package com.jaldano.sdrone.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.rtspclient.RTDeviceCmd;
import com.runtop.other.SystemUtils;
import com.runtop.ui.RtLivePlayActivity;
import com.jaldano.sdrone.R;
import com.jaldano.sdrone.activity.fpv.gosky.activities.CardMediaListActivity;
import com.jaldano.sdrone.entity.Control;
import com.jaldano.sdrone.utils.CMDSendUtil;
import com.jaldano.sdrone.utils.ControlUtil;
import com.jaldano.sdrone.utils.ControlUtil_LeWei;
import com.jaldano.sdrone.utils.GSensor;
import com.jaldano.sdrone.utils.SaveData;
import com.jaldano.sdrone.utils.SoundPlayUtils;
import com.jaldano.sdrone.view.JoystickControlView;
import com.jaldano.sdrone.view.SeekBarControlView;
import com.jaldano.sdrone.view.path.TrackView;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends RtLivePlayActivity {

	/**
	 * Fraction of the half-range (127.5) the right stick may move away from centre; 0.3, 0.6 and
	 * 1.0 match speed tags 1, 2 and 3, and getAileValue/getElevValue turn it into the stick's
	 * output bounds.
	 */
	private float currentSpeed = 0.3f;
	/**
	 * Roll and pitch values the sender uses instead of the right stick while a flip gesture is
	 * being held for 300 ms; 128 is the centre value restored afterwards.
	 */
	private int mX360 = 128, mY360 = 128;
	//是否在录像保存文件时响铃
	private boolean isSDVideoRing = true;
	/**
	 * These three preferences are read once from SaveData in onCreate: auto-save makes each trim
	 * step persist, right-hand swaps the sticks and moves the trim bar, and ring gates every sound
	 * played here.
	 */
	private boolean isAutoSave;
	private boolean isRightHand;
	private boolean isRing;
	/**
	 * Checked together with isPath before flip and path mode may be toggled.
	 */
	private boolean isFlyBackResetModel;
	/**
	 * Cleared by callBack_loading and set by callBack_loadEnd; both sender loops send nothing
	 * while it is false.
	 */
	boolean isLoadEnd = false;
	/**
	 * True only during resetDefaultSpeed's 300 ms window; the sender thread reads it on every
	 * frame to choose mX360/mY360 over the live stick values.
	 */
	boolean is360RollResetModeReseting = false;
	// 上次按下返回键的时间
	double exitTime;
	//图片按钮初始化
	ImageView faruiBtnBackground,faruiBtnTakePic, faruiBtnVideo, faruiBtnExit, faruiBtnFolder, faruiBtnSpeed,
			faruiBtnUp, faruiBtnStop, faruiBtnGravity,faruiBtnDown,faruiBtnRotate, faruiBtnOff, faruiBtnFlip , faruiBtnHeight ,
			faruiBtnNohead, faruiBtnFix,faruiBtnPath,faruiBtn3D;

	/**
	 * Drawing surface used in path mode; when it reports a move, its current touch point replaces
	 * the right stick as the source of roll and pitch.
	 */
	TrackView farui_trackView;
	//进度条按钮初始化
	ProgressBar faruiProgressbar;
	Chronometer faruiTvRecTime;
	
	//遥控左边的摇杆面板
	
	JoystickControlView JoystickControlViewLeft;
	// 遥控右边的摇杆面板
	JoystickControlView JoystickControlViewRight;
	//上面
	LinearLayout layoutContentTop;
	
	
	//右边摇杆部分和S型槽
	LinearLayout layoutContentCentent;
	LinearLayout layoutContentJoyRight;
	RelativeLayout layoutContentSeekbarRight, layoutContentSeekbarRightUp;
	
	//下面
	RelativeLayout layoutContentBottom;
	//整个层
	RelativeLayout layoutContentControl;
	
	//左边摇杆和按钮部分
	LinearLayout layoutContentJoyLeft;
	
	//微调部分
	SeekBarControlView sbLeftDown;
	SeekBarControlView sbRightDown;
	SeekBarControlView sbRightUp;
	
	/**
	 * Set only by callBack_getProtocolName. Null is handled like C6 everywhere in this class, and
	 * C7 selects the ControlUtil_LeWei commands. Any other value matches no branch, so the
	 * affected actions and the sender thread do nothing.
	 */
	private String mProtocolName;

	@Override
	public void callBack_getProtocolName(String s) {
		Log.d("zsr", "callBack_getProtocolName:000 " + s);
		mProtocolName = s;
		Log.d("zsr", "callBack_getProtocolName: " + s);

	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated without a parent and then added to rtLayoutPreView, so the controls sit over
		// the video preview supplied by the parent activity.
		View controlView = getLayoutInflater().inflate(R.layout.activity_main_control, null);

		hideUI();
		rtLayoutPreView.addView(controlView);
		//加载本地保存的数据
		isAutoSave = SaveData.getAutoSave();
		isRightHand = SaveData.getRightHand();
		isRing = SaveData.getRing();
		// 初始化控件
		faruiBtnBackground = (ImageView) findViewById(R.id.farui_btn_background);

		farui_trackView = (TrackView) findViewById(R.id.farui_trackView);
		//左边摇杆
		JoystickControlViewLeft = (JoystickControlView) findViewById(R.id.JoystickControlViewLeft);

		JoystickControlViewLeft.setDirection(false);
		JoystickControlViewLeft.setDefaultPosition(2);
		JoystickControlViewRight = (JoystickControlView) findViewById(R.id.JoystickControlViewRight);
		sbLeftDown = (SeekBarControlView) findViewById(R.id.sb_left_down);
		sbRightDown = (SeekBarControlView) findViewById(R.id.sb_right_down);
		sbRightUp = (SeekBarControlView) findViewById(R.id.sb_right_up);

		layoutContentTop = (LinearLayout) findViewById(R.id.layout_content_top);
		layoutContentCentent = (LinearLayout) findViewById(R.id.layout_content_centent);
		layoutContentJoyRight = (LinearLayout) findViewById(R.id.layout_content_joy_right);
		layoutContentJoyLeft = (LinearLayout) findViewById(R.id.layout_content_joy_left);
		layoutContentSeekbarRight = (RelativeLayout) findViewById(R.id.layout_content_seekbar_right);
		layoutContentSeekbarRightUp = (RelativeLayout) findViewById(R.id.layout_content_seekbar_right_up);
		layoutContentBottom = (RelativeLayout) findViewById(R.id.layout_content_bottom);
		layoutContentControl = (RelativeLayout) findViewById(R.id.layout_content_control);

		faruiBtnPath = (ImageView) findViewById(R.id.farui_btn_path);
		faruiBtnUp = (ImageView) findViewById(R.id.farui_btn_up);
		faruiBtnStop = (ImageView) findViewById(R.id.farui_btn_stop);
		faruiBtnDown  = (ImageView) findViewById(R.id.farui_btn_down);
		faruiBtnFix = (ImageView) findViewById(R.id.farui_btn_fix);
		faruiBtnNohead = (ImageView) findViewById(R.id.farui_btn_nohead);
		faruiBtnHeight = (ImageView) findViewById(R.id.farui_btn_height);
		faruiBtnFlip = (ImageView) findViewById(R.id.farui_btn_flip);
		faruiBtn3D = (ImageView) findViewById(R.id.farui_btn_3d);
		faruiBtnExit = (ImageView) findViewById(R.id.farui_btn_exit);
		faruiBtnTakePic = (ImageView) findViewById(R.id.farui_btn_takePic);
		faruiBtnVideo = (ImageView) findViewById(R.id.farui_btn_video);
		faruiBtnFolder = (ImageView) findViewById(R.id.farui_btn_folder);
		faruiBtnSpeed = (ImageView) findViewById(R.id.farui_btn_speed);
		faruiBtnGravity = (ImageView) findViewById(R.id.farui_btn_gravity);
		faruiBtnRotate = (ImageView) findViewById(R.id.farui_btn_rotate);
		faruiBtnOff = (ImageView) findViewById(R.id.farui_btn_off);
		faruiProgressbar = (ProgressBar) findViewById(R.id.farui_progressbar);
		faruiTvRecTime = (Chronometer) findViewById(R.id.farui_tv_recTime);

		//给各个按键添加监听器
		faruiBtnExit.setOnClickListener(this);
		faruiBtnTakePic.setOnClickListener(this);
		faruiBtnVideo.setOnClickListener(this);
		faruiBtnFolder.setOnClickListener(this);
		faruiBtnSpeed.setOnClickListener(this);
		faruiBtnGravity.setOnClickListener(this);
		faruiBtnRotate.setOnClickListener(this);
		faruiBtnOff.setOnClickListener(this);
		faruiBtnFlip.setOnClickListener(this);
		faruiBtnHeight.setOnClickListener(this);
		faruiBtnNohead.setOnClickListener(this);
		faruiBtnFix.setOnClickListener(this);
		faruiBtnPath.setOnClickListener(this);
		faruiBtn3D.setOnClickListener(this);

		faruiBtnUp.setOnClickListener(this);
		faruiBtnStop.setOnClickListener(this);
		faruiBtnDown.setOnClickListener(this);

		// 默认隐藏控制按键界面
		layoutContentBottom.setVisibility(View.GONE);
		layoutContentCentent.setVisibility(View.INVISIBLE);
		layoutContentControl.setVisibility(View.INVISIBLE);
		faruiTvRecTime.setVisibility(View.GONE);

		// Left stick movement needs no callback because the sender thread polls its values on
		// every frame.
		JoystickControlViewLeft.setOnMoveChangeListener(new JoystickControlView.OnMoveChangeListener() {
			@Override
			public void onMoveChange(float varX, float varY) {
			}

		});

		// In flip mode, pushing the right stick out of its centre cell commits a flip in that
		// direction; in other modes this listener does nothing.
		JoystickControlViewRight.setOnMoveChangeListener(new JoystickControlView.OnMoveChangeListener() {
			@Override
			public void onMoveChange(float varX, float varY) {

				int xValue = JoystickControlViewRight.getXValue(0, 255);
				int yValue = JoystickControlViewRight.getYValue(0, 255);
				// 把区域分为9格，如果在当中一格，代表着处于静止状态，八格代表上面还有下面，左边或右边
				double maxMove = 255 * 0.75;
				double minMove = 255 * 0.25;

				if (xValue >= maxMove || yValue >= maxMove || xValue <= minMove || yValue <= minMove) {
					// The flip tag is a Boolean first set in onStart, so the cast relies on
					// onStart having run before the stick can be touched.
					if ((Boolean) faruiBtnFlip.getTag()) {

						// Snapping each axis to 0, 255 or leaving it mid-range makes a diagonal
						// push distinct from a straight one; for example, x 200 and y 120 become
						// 255 and 120.
						xValue = maxFilter(xValue);// 提高准确性，避免360°翻滚出现混乱
						yValue = maxFilter(yValue);
						resetDefaultSpeed(xValue, yValue);

						// A second delayed shutdown of the roll mode, sent after 500 ms through
						// the protocol's own utility; resetDefaultSpeed clears it through
						// ControlUtil after 300 ms.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(500);
									Log.d("OnMoveChangeListener", "mProtocolName: " + mProtocolName);

									if (mProtocolName == null) {
										Log.d("OnMoveChangeListener", "mProtocolName: 为null = " + mProtocolName);
										ControlUtil.setFly360Roll(false);
									}
									else if (mProtocolName.equals("C7")) {
										Log.d("OnMoveChangeListener", "mProtocolName: C7 = " + mProtocolName);
										ControlUtil_LeWei.setClickFlip(false);
									}
									else if (mProtocolName.equals("C6")) {
										Log.d("OnMoveChangeListener", "mProtocolName: c6 = " + mProtocolName);
										ControlUtil.setFly360Roll(false);
									}


								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}).start();
					}
				}
			}
		});

		farui_trackView = (TrackView) findViewById(R.id.farui_trackView);
		// Runs once after the first layout pass, unregisters itself (using the older method name
		// below Jelly Bean), and then sets the track view's speed level now that it has a size.
		farui_trackView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
					farui_trackView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				else
					farui_trackView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				farui_trackView.setSpeedLevel(1);
			}
		});
		// 旋转控制布局
		sbRightUp.post(new Runnable() {
			@Override
			public void run() {
				// 调节进度条布局
				layoutContentSeekbarRightUp.setRotation(-90);
				int witdh = getResources().getDisplayMetrics().widthPixels;
				if (isRightHand) {

					// 如果是右手玩，调节进度条移到屏幕左边

					int crosswidth = layoutContentSeekbarRightUp.getWidth() - (int) ((witdh - layoutContentSeekbarRightUp.getHeight() / 2) *0.15f

							+ layoutContentSeekbarRightUp.getHeight() / 2);
					layoutContentSeekbarRightUp.setX(-crosswidth);

					// 左右摇杆互换位置
					float leftX = layoutContentJoyLeft.getX();
					float rightX = layoutContentJoyRight.getX();
					layoutContentJoyLeft.setX(rightX);
					layoutContentJoyRight.setX(leftX);
				} else {
					// 左手
					layoutContentSeekbarRightUp
							.setX((int) ((witdh - layoutContentSeekbarRightUp.getHeight() / 2) * 0.85));
				}
			}
		});

		// 微调设置
		sbRightDown.setMax(ControlUtil.FINE_TUNING_LEFT_RIGHT.MAX - ControlUtil.FINE_TUNING_LEFT_RIGHT.MIN);
		sbRightUp.setMax(ControlUtil.FINE_TUNING_BEFORE_AFTER.MAX - ControlUtil.FINE_TUNING_BEFORE_AFTER.MIN);
		sbLeftDown.setMax(ControlUtil.FINE_TUNING_LEFT_RIGHT_TURN.MAX - ControlUtil.FINE_TUNING_LEFT_RIGHT_TURN.MIN);

		// 初始化微调当前进度
		sbRightDown.setCurrentProgress(SaveData.getCsbhLR());
		sbRightUp.setCurrentProgress(SaveData.getCsbhUD());
		sbLeftDown.setCurrentProgress(SaveData.getCsbhSP());

		// 绑定微调点击监听事件
		bindCsbhEvent(sbRightDown);
		bindCsbhEvent(sbRightUp);
		bindCsbhEvent(sbLeftDown);

		// 声音播放初始化
		SoundPlayUtils.init(getApplication());

		// 体感
		mGSensor.initSensor(this);

		// 延迟后按协议启动指令发送线程
		new Thread(new Runnable() {
			@Override
			public void run() {

				try {
					Thread.sleep(500);
					Log.d("sendCommand", "mProtocolName: " + mProtocolName);
					if (mProtocolName == null) {
						Log.d("sendCommand", "mProtocolName: 为null = " + mProtocolName);
						sendCommand();
					}
					else if (mProtocolName.equals("C7")) {
						Log.d("sendCommand", "mProtocolName: C7 = " + mProtocolName);
						  sendCommand_c7();
					}
					else if (mProtocolName.equals("C6")) {
						Log.d("sendCommand", "mProtocolName: c6 = " + mProtocolName);
						sendCommand();
					}


				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();



		Log.d("test", toString() + "     task id = " + getTaskId());

	}

	// 给微调条两侧的按钮绑定按住连续调节事件
	private void bindCsbhEvent(SeekBarControlView csbh) {
		// The bar's parent must hold the minus button at child 0 and the plus button at child 2.
		// Tags 1 and 2 tell click() which way to step, and each button gets its own listener
		// instance.
		ViewGroup vg = (ViewGroup) csbh.getParent();
		View left = vg.getChildAt(0);
		View right = vg.getChildAt(2);
		left.setTag(Integer.valueOf(1));
		right.setTag(Integer.valueOf(2));
		left.setOnTouchListener(new OnTouchClickListener(csbh));
		right.setOnTouchListener(new OnTouchClickListener(csbh));
	}

	/**
	 * Saves the snapped values for the sender and raises the reset flag. After 300 ms it recentres
	 * both values, clears flip mode on the UI thread, and restores the speed chosen before the
	 * flip.
	 */
	private void resetDefaultSpeed(final int nowX, final int nowY) {
		mX360 = nowX;
		mY360 = nowY;
		is360RollResetModeReseting = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mX360 = 128;
				mY360 = 128;
				// Posted because views may only be changed on the UI thread, and this code runs on
				// the worker thread.
				faruiBtnFlip.post(new Runnable() {
					@Override
					public void run() {
						ControlUtil.setFly360Roll(false);
						faruiBtnFlip.setSelected(false);
						faruiBtnFlip.setTag(false);
						is360RollResetModeReseting = false;
						// The speed tag holds an Integer 1, 2 or 3 set in onStart or by the speed
						// button; flip mode forced speed to 1.0 and this restores the previous
						// step.
						int speed = (int) faruiBtnSpeed.getTag();
						Log.d("speed", "speed: " + speed);

						switch (speed) {
						case 1:
							currentSpeed = 0.3f;
							faruiBtnSpeed.setImageResource(R.mipmap.btn_three);
							break;
						case 2:
							currentSpeed = 0.6f;
							faruiBtnSpeed.setImageResource(R.mipmap.btn_six);
							break;
						case 3:
							currentSpeed = 1.0f;
							faruiBtnSpeed.setImageResource(R.mipmap.btn_ten);
							break;
						default:
							break;
						}
					}
				});
			}
		}).start();
	}

	// max 提高准确性的方法 ，更好的判断是哪个方向
	private int maxFilter(int value) {
		// Values at or above 191.25 (so 192 and up) become 255, values at or below 63.75 (so 63
		// and down) become 0, and the rest pass unchanged; for example 200 gives 255, 50 gives 0
		// and 100 stays 100.
		double maxMove = 255 * 0.75;
		double minMove = 255 * 0.25;
		if (value >= maxMove) {
			value = 255;
		} else if (value <= minMove) {
			value = 0;
		}
		return value;
	}

	//当Activity可见时
	@Override
	protected void onStart() {
		// Runs every time the screen becomes visible, returning every toggle to off, the speed to
		// step 1 and the control panel to hidden, so state from before the activity was stopped is
		// dropped.
		super.onStart();
		JoystickControlViewLeft.setDefaultPosition(2);
        //当只是刚刚开始的时候，先把其他的隐藏起来
		layoutContentBottom.setVisibility(View.GONE);
		layoutContentCentent.setVisibility(View.INVISIBLE);
		layoutContentControl.setVisibility(View.INVISIBLE);

		faruiTvRecTime.setVisibility(View.GONE);

		// 依次将按键恢复为原始状态
		faruiBtnVideo.setTag(false);
		faruiBtnVideo.setSelected(false);
		faruiBtnGravity.setTag(false);
		faruiBtnGravity.setSelected(false);

		faruiBtnOff.setTag(false);
		faruiBtnOff.setImageResource(R.mipmap.btn_off);
		// With isOn false the sender threads keep looping but send nothing until the on/off button
		// is pressed again.
		isOn = false;

		// Speed step 1 corresponds to currentSpeed 0.3 and the three icon; later code casts this
		// tag to int, so it must stay an Integer.
		faruiBtnSpeed.setTag(1);
		faruiBtnSpeed.setImageResource(R.mipmap.btn_three);
		currentSpeed = 0.3f;
		faruiBtnFlip.setTag(false);
		faruiBtnFlip.setSelected(false);
		

		faruiBtnHeight.setTag(false);
		faruiBtnHeight.setSelected(false);
		faruiBtnNohead.setTag(false);
		faruiBtnNohead.setSelected(false);
		faruiBtnStop.setTag(false);

		// The stop button toggles fly-back only under C7. Its icon is reset on the UI thread after
		// the same 500 ms wait used for the protocol name.
		new Thread(new Runnable() {
			@Override
			public void run() {

				try {
					Thread.sleep(500);
					Log.d("onStart", "mProtocolName: " + mProtocolName);
					if (mProtocolName == null) {
						Log.d("onStart", "mProtocolName: 为null = " + mProtocolName);
					}
					else if (mProtocolName.equals("C7")) {
						Log.d("onStart", "mProtocolName: C7 = " + mProtocolName);
						faruiBtnStop.post(new Runnable() {
							@Override
							public void run() {
								faruiBtnStop.setTag(false);
								faruiBtnStop.setSelected(false);
							}
						});
					}

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();


		faruiBtnPath.setTag(false);
		faruiBtnPath.setSelected(false);

		// Leaves path mode: the right stick and trim bar come back and the track is cleared.
		isPath = false;
		layoutContentJoyRight.setVisibility(View.VISIBLE);
		layoutContentSeekbarRightUp.setVisibility(View.VISIBLE);
		farui_trackView.setVisibility(View.INVISIBLE);
		farui_trackView.reset();

		// Reopens the command connection if it was closed while the screen was hidden; the sender
		// thread also retries on its own.
		if (!CMDSendUtil.isConnected()) {
			CMDSendUtil.connect();
		}
	}
	
	@Override
	public void callBack_loading() {
		// While video is loading, isLoadEnd is false so commands stop, and the background image
		// and spinner cover the preview.
		super.callBack_loading();
		Log.d("callBack", "isLoadEnd: " + isLoadEnd);
		isLoadEnd = false;
		faruiBtnBackground.setVisibility(View.VISIBLE);
		faruiProgressbar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void callBack_loadEnd(boolean isSuccess) {
		super.callBack_loadEnd(isSuccess);
		faruiProgressbar.setVisibility(View.GONE);
		Log.d("callBack", "isLoadEnd: " + isLoadEnd + ", isSuccess = " + isSuccess);
		isLoadEnd = true;
		// On failure the spinner goes away but the background image stays over the preview.
		if (isSuccess) {
			faruiBtnBackground.setVisibility(View.GONE);
		}
	}

	@Override
	public void callBack_setTakePicState(boolean isSuccess) {
		Log.d("callBack", "callBack_setTakePicState: TF卡拍照");
		if (isSuccess) {
			Toast.makeText(this, R.string.take_picture_success, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, R.string.take_picture_fail, Toast.LENGTH_SHORT).show();
		}
	}

	private void changeGyroState() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Most flight commands below pick ControlUtil when the protocol name is null or C6, and
		// ControlUtil_LeWei when it is C7.
		switch (v.getId()) {
		case R.id.farui_btn_3d: // 按下3D视图
			// The button is disabled for 1.5 s to absorb repeated taps; the split-screen state is
			// then toggled through the parent's hidden button, and the icon follows the resulting
			// state.
			if (RTDeviceCmd.checkConnectState()) {
				playVoice();
				faruiBtn3D.setEnabled(false);
				faruiBtn3D.postDelayed(new Runnable() {
					@Override
					public void run() {
						faruiBtn3D.setEnabled(true);
					}
				}, 1500);
				rtPresenter.setIs3dFullScreen(true);
				rtBtnSplitScreen.performClick();
				if (rtPresenter.isSpliteScreen()) {
					faruiBtn3D.setImageResource(R.mipmap.btn_3d2);
				} else {
					faruiBtn3D.setImageResource(R.mipmap.btn_3d);
				}
			} else {
				Toast.makeText(this, R.string.no_connect_device, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.farui_btn_down:
			playVoice();
			if (mProtocolName == null) {
				ControlUtil.setFlyDown();
			}
			else if (mProtocolName.equals("C7")) {
				ControlUtil_LeWei.setFlyDown();
			}
			else if (mProtocolName.equals("C6")) {
				ControlUtil.setFlyDown();
			}

			break;
		case R.id.farui_btn_exit:
			playVoice();
			finish();
			break;
		case R.id.farui_btn_fix:
			if (RTDeviceCmd.checkConnectState()) {
				// Calibration is only sent while neither stick is being touched.
				if (!JoystickControlViewLeft.isTouch && !JoystickControlViewRight.isTouch) {
					playVoice();
					if (mProtocolName == null) {
						ControlUtil.setFlyCalibration();
					}
					else if (mProtocolName.equals("C7")) {
						ControlUtil_LeWei.setFlyCalibration();
					}
					else if (mProtocolName.equals("C6")) {
						ControlUtil.setFlyCalibration();
					}

				}

			} else {
				Toast.makeText(this, R.string.no_connect_device, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.farui_btn_flip:
			if ( RTDeviceCmd.checkConnectState()) {
				// Flip mode cannot be toggled while in path mode or the fly-back reset mode.
				if ( !isFlyBackResetModel && !isPath) {

					playVoice();

					if (mProtocolName == null) {

						Log.d("OnMoveChangeListener", "mProtocolName: 为null = " + mProtocolName);

						// The C7 and C6 branches below repeat this toggle and differ only in which
						// utility receives the roll command.
						boolean isOpen = (boolean) faruiBtnFlip.getTag();
						if (!isOpen)
							isOpen = true;
						else
							isOpen = false;
						faruiBtnFlip.setTag(isOpen);
						faruiBtnFlip.setSelected(isOpen);
						// Flip mode forces full speed (1.0) so that the stick's extremes reach 0
						// and 255; switching it off restores the speed step stored in the speed
						// tag.
						if (isOpen) {
							currentSpeed = 1.0f;
							faruiBtnSpeed.setImageResource(R.mipmap.btn_ten);
							ControlUtil.setFly360Roll(true);
						} else {
							ControlUtil.setFly360Roll(false);
							int speed = (int) faruiBtnSpeed.getTag();
							switch (speed) {
								case 1:
									currentSpeed = 0.3f;
									faruiBtnSpeed.setImageResource(R.mipmap.btn_three);
									break;
								case 2:
									currentSpeed = 0.6f;
									faruiBtnSpeed.setImageResource(R.mipmap.btn_six);
									break;
								case 3:
									currentSpeed = 1.0f;
									faruiBtnSpeed.setImageResource(R.mipmap.btn_ten);
									break;
								default:
									break;
							}
						}
					}
					else if (mProtocolName.equals("C7")) {
						boolean isOpen = (boolean) faruiBtnFlip.getTag();
						if (!isOpen)
							isOpen = true;
						else
							isOpen = false;
						faruiBtnFlip.setTag(isOpen);
						faruiBtnFlip.setSelected(isOpen);
						if (isOpen) {
							currentSpeed = 1.0f;
							faruiBtnSpeed.setImageResource(R.mipmap.btn_ten);
							ControlUtil_LeWei.setClickFlip(true);

						} else {
							ControlUtil_LeWei.setClickFlip(false);
							int speed = (int) faruiBtnSpeed.getTag();
							Log.d("speed", "speed: " + speed);

							switch (speed) {
								case 1:
									currentSpeed = 0.3f;
									faruiBtnSpeed.setImageResource(R.mipmap.btn_three);
									break;
								case 2:
									currentSpeed = 0.6f;
									faruiBtnSpeed.setImageResource(R.mipmap.btn_six);
									break;
								case 3:
									currentSpeed = 1.0f;
									faruiBtnSpeed.setImageResource(R.mipmap.btn_ten);
									break;
								default:
									break;
							}
						}

					}
					else if (mProtocolName.equals("C6")) {
						boolean isOpen = (boolean) faruiBtnFlip.getTag();
						if (!isOpen)
							isOpen = true;
						else
							isOpen = false;
						faruiBtnFlip.setTag(isOpen);
						faruiBtnFlip.setSelected(isOpen);
						if (isOpen) {
							currentSpeed = 1.0f;
							faruiBtnSpeed.setImageResource(R.mipmap.btn_ten);
							ControlUtil.setFly360Roll(true);
						} else {
							ControlUtil.setFly360Roll(false);
							int speed = (int) faruiBtnSpeed.getTag();
							switch (speed) {
							case 1:
								currentSpeed = 0.3f;
								faruiBtnSpeed.setImageResource(R.mipmap.btn_three);
								break;
							case 2:
								currentSpeed = 0.6f;
								faruiBtnSpeed.setImageResource(R.mipmap.btn_six);
								break;
							case 3:
								currentSpeed = 1.0f;
								faruiBtnSpeed.setImageResource(R.mipmap.btn_ten);
								break;
							default:
								break;
							}
						}
					}
				}
			} else {
				Toast.makeText(this, R.string.no_connect_device, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.farui_btn_folder:
			// The media list only opens while neither stick is touched, and it is started with
			// extras asking for the local media list.
			if (!JoystickControlViewLeft.isTouch && !JoystickControlViewRight.isTouch) {
				playVoice();
				Intent intentPhoto = new Intent(this, CardMediaListActivity.class);
				intentPhoto.putExtra("isLocal", true);
				intentPhoto.putExtra("activityName", "rt");
				startActivity(intentPhoto);
			}
			break;
		case R.id.farui_btn_gravity:
			// Gravity mode can only be toggled while flip mode is off; turning it on also leaves
			// path mode, because both modes would otherwise drive the same right-hand controls.
			boolean isOpen = (boolean) faruiBtnFlip.getTag();
			if (!isOpen) {
				playVoice();
				if ((boolean) faruiBtnPath.getTag()) {
					faruiBtnPath.setSelected(false);
					faruiBtnPath.setTag(false);
					layoutContentJoyRight.setVisibility(View.VISIBLE);
					layoutContentSeekbarRightUp.setVisibility(View.VISIBLE);
					farui_trackView.setVisibility(View.INVISIBLE);
					farui_trackView.reset();
				}
				// While the sensor is on, the right stick ignores touches and is moved by
				// mGSensor.onOrientation instead; switching the sensor off recentres the stick.
				if (!mGSensor.isOpen()) {
					JoystickControlViewRight.setCanTouch(false);
					mGSensor.onResume();
					faruiBtnGravity.setSelected(true);
				} else {
					JoystickControlViewRight.setCanTouch(true);
					JoystickControlViewRight.reset();
					mGSensor.onPause();
					faruiBtnGravity.setSelected(false);
				}
			}
			break;
		case R.id.farui_btn_height:
			playVoice();
			// Altitude hold flips the tag and the left stick's self-centring together. The bottom
			// panel only appears if the control panel is already on. Only the C7 branch sends a
			// command (setFixedHigh 1 or 0), and only while the panel is on.
			if (mProtocolName == null) {
				boolean tag = (boolean) faruiBtnHeight.getTag();
				if (!tag)
					tag = true;
				else
					tag = false;
				faruiBtnHeight.setTag(tag);
				faruiBtnHeight.setSelected(tag);
				// Toggling auto-reset rather than setting it means the stick and the tag stay in
				// step only as long as both start in agreement.
				JoystickControlViewLeft.setCanReset(!JoystickControlViewLeft.isCanReset());
				if ((boolean) faruiBtnOff.getTag()) {
					if (tag) {
						layoutContentBottom.setVisibility(View.VISIBLE);
					} else {
						layoutContentBottom.setVisibility(View.GONE);
					}
				}
			}
			else if (mProtocolName.equals("C7")) {
				boolean tag = (boolean) faruiBtnHeight.getTag();
				if (!tag)
					tag = true;
				else
					tag = false;
				faruiBtnHeight.setTag(tag);
				faruiBtnHeight.setSelected(tag);
				JoystickControlViewLeft.setCanReset(!JoystickControlViewLeft.isCanReset());
				if ((boolean) faruiBtnOff.getTag()) {
					if (tag) {
						layoutContentBottom.setVisibility(View.VISIBLE);
						ControlUtil_LeWei.setFixedHigh(1);
					} else {
						layoutContentBottom.setVisibility(View.GONE);
						ControlUtil_LeWei.setFixedHigh(0);
					}
				}
			}
			else if (mProtocolName.equals("C6")) {
				boolean tag = (boolean) faruiBtnHeight.getTag();
				if (!tag)
					tag = true;
				else
					tag = false;
				faruiBtnHeight.setTag(tag);
				faruiBtnHeight.setSelected(tag);
				JoystickControlViewLeft.setCanReset(!JoystickControlViewLeft.isCanReset());
				if ((boolean) faruiBtnOff.getTag()) {
					if (tag) {
						layoutContentBottom.setVisibility(View.VISIBLE);
					} else {
						layoutContentBottom.setVisibility(View.GONE);
					}
				}
			}

			break;
		case R.id.farui_btn_nohead:
			if ( RTDeviceCmd.checkConnectState()) {
				playVoice();
				// Headless mode flips its tag and sends the new state; the stop button can also
				// clear it under null or C6.
				if (mProtocolName == null) {

					boolean isNoHead = (boolean) faruiBtnNohead.getTag();
					if (!isNoHead) {
						isNoHead = true;
					} else {
						isNoHead = false;
					}
					faruiBtnNohead.setSelected(isNoHead);
					faruiBtnNohead.setTag(isNoHead);
					ControlUtil.setFlyNoHead(isNoHead);
				}
				else if (mProtocolName.equals("C7")) {
					boolean isNoHead = (boolean) faruiBtnNohead.getTag();
					if (!isNoHead) {
						isNoHead = true;
					} else {
						isNoHead = false;
					}
					faruiBtnNohead.setSelected(isNoHead);
					faruiBtnNohead.setTag(isNoHead);
					ControlUtil_LeWei.setFlyNoHead(isNoHead);

				}
				else if (mProtocolName.equals("C6")) {
					boolean isNoHead = (boolean) faruiBtnNohead.getTag();
					if (!isNoHead) {
						isNoHead = true;
					} else {
						isNoHead = false;
					}
					faruiBtnNohead.setSelected(isNoHead);
					faruiBtnNohead.setTag(isNoHead);
					ControlUtil.setFlyNoHead(isNoHead);
				}


			} else
				Toast.makeText(this, R.string.no_connect_device, Toast.LENGTH_SHORT).show();
			break;
		case R.id.farui_btn_off:
			playVoice();
			// A true tag means the panel is currently on, so this branch switches it off, which
			// also stops command frames through isOn.
			boolean state = (boolean) faruiBtnOff.getTag();
			if (state) {
				faruiBtnOff.setImageResource(R.mipmap.btn_off);
				layoutContentCentent.setVisibility(View.GONE);
				layoutContentControl.setVisibility(View.GONE);
				layoutContentBottom.setVisibility(View.GONE);
				isOn = false;
			} else {
				faruiBtnOff.setImageResource(R.mipmap.btn_on);
				layoutContentCentent.setVisibility(View.VISIBLE);
				layoutContentControl.setVisibility(View.VISIBLE);
				isOn = true;
				// Turning the panel on shows the bottom row only if altitude hold is already
				// active, matching the height button's rule.
				boolean isHeight = (boolean) faruiBtnHeight.getTag();
				if (isHeight)
					layoutContentBottom.setVisibility(View.VISIBLE);
			}
			faruiBtnOff.setTag(!state);
			break;
		case R.id.farui_btn_path:
			// Path mode cannot be toggled while flip mode or the fly-back reset mode is active.
			// Turning the gravity sensor off first makes sure the sensor and the track never drive
			// the right-hand controls at once.
			boolean isFlip = (boolean) faruiBtnFlip.getTag();
			if ( !isFlyBackResetModel && !isFlip) {
				playVoice();
				if (mGSensor.isOpen()) {
					JoystickControlViewRight.setCanTouch(true);
					JoystickControlViewLeft.setCanTouch(true);
					JoystickControlViewRight.reset();
					mGSensor.onPause();
					faruiBtnGravity.setSelected(false);
				}
				boolean isPath = (boolean) faruiBtnPath.getTag();
				if (!isPath) {
					isPath = true;
				} else {
					isPath = false;
				}
				faruiBtnPath.setTag(isPath);
				faruiBtnPath.setSelected(isPath);
				// The local variable shadows the field, so the field must be assigned explicitly;
				// getAileValue and getElevValue read the field from the sender thread.
				this.isPath = isPath;
				if (isPath) {
					layoutContentJoyRight.setVisibility(View.INVISIBLE);
					layoutContentSeekbarRightUp.setVisibility(View.INVISIBLE);
					farui_trackView.setVisibility(View.VISIBLE);
				} else {
					layoutContentJoyRight.setVisibility(View.VISIBLE);
					layoutContentSeekbarRightUp.setVisibility(View.VISIBLE);
					farui_trackView.setVisibility(View.INVISIBLE);
					farui_trackView.reset();
				}
			}
			break;
		case R.id.farui_btn_rotate: // 按下旋转画面按钮
			if (RTDeviceCmd.checkConnectState()) {
				playVoice();
				faruiBtnRotate.setEnabled(false);
				faruiBtnRotate.postDelayed(new Runnable() {
					@Override
					public void run() {
						faruiBtnRotate.setEnabled(true);
					}
				}, 1500);
				// rotationImage returning 1 is taken as rotated and shows the second icon; any
				// other value shows the normal icon.
				if (rtPresenter.rotationImage() == 1) {
					faruiBtnRotate.setImageResource(R.mipmap.btn_rotatesmall2);
				} else {
					faruiBtnRotate.setImageResource(R.mipmap.btn_rotatesmall);
				}
			} else {
				Toast.makeText(this, R.string.no_connect_device, Toast.LENGTH_SHORT).show();
			}
			break;
		// 改变速度
		case R.id.farui_btn_speed:
			// Cycles through 1, 2 and 3; for example, tag 3 becomes 4, which wraps to 1 and
			// currentSpeed 0.3.
			int s = (int) faruiBtnSpeed.getTag();
			s++;
			if (s >= 4)
				s = 1;
			faruiBtnSpeed.setTag(s);
			playVoice();
			switch (s) {
			case 1:
				faruiBtnSpeed.setImageResource(R.mipmap.btn_three);
				currentSpeed = 0.3f;
				break;
			case 2:
				faruiBtnSpeed.setImageResource(R.mipmap.btn_six);
				currentSpeed = 0.6f;
				break;
			case 3:
				faruiBtnSpeed.setImageResource(R.mipmap.btn_ten);
				currentSpeed = 1.0f;
				break;
			default:
				break;
			}
			break;
		case R.id.farui_btn_stop:
			playVoice();
			// Under null or C6 the stop button clears headless and flip mode (in both the command
			// state and the buttons), then sends down, fly-back off and stop in that order.
			if (mProtocolName == null) {
				ControlUtil.setFlyNoHead(false);
				faruiBtnNohead.setSelected(false);
				faruiBtnNohead.setTag(false);

				ControlUtil.setFly360Roll(false);
				faruiBtnFlip.setSelected(false);
				faruiBtnFlip.setTag(false);

				ControlUtil.setFlyDown();
				ControlUtil.setFlyBack(false);
				ControlUtil.setFlyStop();
			}
			else if (mProtocolName.equals("C7")) {
				// Under C7 the same button instead toggles fly-back, keeping its on state in the
				// stop button's tag, which onStart clears after its 500 ms wait.
				boolean isFlyBack = (boolean) faruiBtnStop.getTag();
				if (!isFlyBack)
					isFlyBack = true;
				else
					isFlyBack = false;
				faruiBtnStop.setSelected(isFlyBack);
				faruiBtnStop.setTag(isFlyBack);
				ControlUtil_LeWei.setFlyBack(isFlyBack);
			}
			else if (mProtocolName.equals("C6")) {
				ControlUtil.setFlyNoHead(false);
				faruiBtnNohead.setSelected(false);
				faruiBtnNohead.setTag(false);

				ControlUtil.setFly360Roll(false);
				faruiBtnFlip.setSelected(false);
				faruiBtnFlip.setTag(false);

				ControlUtil.setFlyDown();
				ControlUtil.setFlyBack(false);
				ControlUtil.setFlyStop();
			}


			break;
		// 拍照
		case R.id.farui_btn_takePic:
			// The button is disabled for one second to absorb repeated taps, and the capture
			// itself is delegated to the parent's hidden take-picture button.
			faruiBtnTakePic.postDelayed(new Runnable() {
				@Override
				public void run() {
					faruiBtnTakePic.setEnabled(true);
				}
			}, 1000);

			faruiBtnTakePic.setEnabled(false);
			rtBtnTakePic.performClick();
			if(isRing)
				SoundPlayUtils.play(2);
			break;
		case R.id.farui_btn_up:
			playVoice();
			Log.d("zsr", "mProtocolName: " + mProtocolName);
			if (mProtocolName == null) {
				Log.d("zsr", "mProtocolName: 为null = " + mProtocolName);
				ControlUtil.setFlyUp();
			}
			else if (mProtocolName.equals("C7")) {
				Log.d("zsr", "mProtocolName: c7 = " + mProtocolName);
				ControlUtil_LeWei.setFlyUp();
			}
			else if (mProtocolName.equals("C6")) {
				Log.d("zsr", "mProtocolName: c6 = " + mProtocolName);
				ControlUtil.setFlyUp();
			}

			break;

		// 录像
		case R.id.farui_btn_video:
			faruiBtnVideo.postDelayed(new Runnable() {
                @Override
                public void run() {
					faruiBtnVideo.setEnabled(true);
                }
            }, 1000);
			// isSDVideoRing is false only when onStop triggers this click, so that one click makes
			// no sound and then re-arms the sound for later clicks.
			if (isSDVideoRing)
				playVoice();
			else {
				isSDVideoRing = true;
			}
			rtPresenter.setIsRetryAndStopRec(false);
			// videoRecord toggles phone recording: 1 means it has just started and 0 means it has
			// just stopped; any other value leaves the display unchanged.
			int video = rtPresenter.videoRecord();
            if (video == 1) {
                //开启录像
                faruiBtnVideo.setSelected(true);
                faruiTvRecTime.setVisibility(View.VISIBLE);
                faruiTvRecTime.setText("REC 00:00:00");
            } else if (video == 0) {
                //录像结束
				faruiBtnVideo.setSelected(false);
				faruiTvRecTime.setVisibility(View.INVISIBLE);
				faruiTvRecTime.stop();
            }
			break;
		default:
			break;
		}
	}
	@Override
	protected void onStop() {
		Log.d("test", "---start----onStop-------");
		// Without an SD card, phone-side recording is stopped here; videoRecord toggles, so it is
		// only called when recording is on.
		if (!rtPresenter.isHaveSDCard()) {
			if (rtPresenter.isRecordOn()) {
				rtPresenter.videoRecord();
				faruiTvRecTime.setVisibility(View.GONE);
			}
		}
		super.onStop();
		isOn = false;
		if (mGSensor != null && mGSensor.isOpen()) {
			mGSensor.onPause();
			JoystickControlViewRight.setCanTouch(true);
			JoystickControlViewRight.reset();
		}
		
		// A visible timer means recording is still shown as on, so a silent click on the video
		// button toggles it off.
		if (faruiTvRecTime.getVisibility() == View.VISIBLE) {
			isSDVideoRing = false;
			faruiBtnVideo.performClick();
			Log.d("faruiTvRecTime", "onStop: 录像成功");
		}

		

	}
	/**
	 * isStopThread ends both sender loops once onDestroy sets it; isStopSend and isOn are also
	 * checked by the loops before each frame.
	 */
	boolean isStopThread;
	boolean isStopSend;
	boolean isOn;
	@Override
	public void onDestroy() {
		super.onDestroy();
		
    	if(CMDSendUtil.isConnected()){
    		CMDSendUtil.disconnect();
    	}
		CMDSendUtil.disconnect();
		mGSensor.onDestory();
		isOn = false;
		// The sender thread sees this within one 50 ms cycle and leaves its loop.
		isStopThread = true;
		Log.d("test", "MainActivity  onDestroy");
		System.gc();
	}

	/**
	 * Counts loop passes spent disconnected and is shared by both senders; it starts at 0, so the
	 * first disconnected pass retries at once.
	 */
	int reconnectCount = 0;// 重连计数器

	// 循环发送控制指令
	private  void sendCommand() {
		// Builds an 11-value frame about every 50 ms: header 204, roll, pitch, throttle, yaw,
		// ControlUtil's flag, three trims, an XOR checksum and trailer 51.
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!isStopThread) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
					}

					// The loop keeps running while these conditions are false; it simply skips
					// sending until they hold.
					if (!isStopSend && isOn && isLoadEnd) {// 未停止发送、控制面板已打开且视频加载完成
						if (!CMDSendUtil.isConnected()) {
							// A reconnect is only tried on every 200th disconnected pass, so with
							// 50 ms sleeps that is about once every 10 s.
							if (reconnectCount % 200 == 0) {
								boolean connect = CMDSendUtil.connect();
								System.out.println("重连:" + connect);
							} else if (reconnectCount % 10000 == 0) {
								System.gc();
							}
							reconnectCount++;
						} else {

							int[] cmd = new int[11];
							cmd[0] = 204;
							// During a flip reset the snapped values from the right stick listener
							// are sent instead of the live stick, so the flip direction is held
							// for 300 ms.
							if (is360RollResetModeReseting) {
								cmd[1] = mX360;
								cmd[2] = mY360;
							} else {
								cmd[1] = getAileValue(); // 左右
								cmd[2] = getElevValue(); // 前后
							}

							// Throttle uses the left stick's full 0 to 255 range, and yaw passes
							// through antiShake's dead zone and then adjust's clamp.
							cmd[3] = JoystickControlViewLeft.getYValue(0, 255); // 升降
							cmd[4] = (adjust(antiShake()));// 偏航

							cmd[5] = ControlUtil.CONTROL_FLAG; // 标志控制指令
							// Bar progress plus MIN turns the 0-based bar back into the trim value
							// range the device receives.
							cmd[6] = sbRightDown.getCurrentProgress() + ControlUtil.FINE_TUNING_LEFT_RIGHT.MIN;// 左右方向微调
							cmd[7] = sbLeftDown.getCurrentProgress() + ControlUtil.FINE_TUNING_LEFT_RIGHT_TURN.MIN;// 转向微调
							cmd[8] = sbRightUp.getCurrentProgress() + ControlUtil.FINE_TUNING_BEFORE_AFTER.MIN;// 前后方向微调
							// The checksum XORs values 1 to 8 and leaves out the header and
							// trailer; for example, if all eight values were 128, an even count of
							// equal values gives 0.
							cmd[9] = (cmd[1] ^ cmd[2] ^ cmd[3] ^ cmd[4] ^ cmd[5] ^ cmd[6] ^ cmd[7] ^ cmd[8]) & 0xFF;// 校验

							cmd[10] = 51;
							

							CMDSendUtil.send(cmd);
						}
					}
				}
			}
		}).start();
	}

	/**
	 * Builds an 8-value frame for C7 on the same 50 ms schedule: header 102, roll, pitch,
	 * throttle, yaw, ControlUtil_LeWei's flag, an XOR of values 1 to 5, and trailer 153. No trims
	 * are sent.
	 */
	private  void sendCommand_c7() {

		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!isStopThread) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
					}

					if (!isStopSend && isOn && isLoadEnd) {// 未停止发送、控制面板已打开且视频加载完成
						if (!CMDSendUtil.isConnected()) {
							if (reconnectCount % 200 == 0) {
								boolean connect = CMDSendUtil.connect();
								System.out.println("重连:" + connect);
							} else if (reconnectCount % 10000 == 0) {
								System.gc();
							}
							reconnectCount++;
						} else {

							int[] cmd = new int[8];
							cmd[0] = 102;
							if (is360RollResetModeReseting) {
								cmd[1] = mX360;
								cmd[2] = mY360;
							} else {
								cmd[1] = getAileValue(); // 左右
								cmd[2] = getElevValue(); // 前后
							}

							cmd[3] = JoystickControlViewLeft.getYValue(0, 255); // 升降
							cmd[4] = (adjust(antiShake()));// 偏航

							cmd[5] = ControlUtil_LeWei.CONTROL_FLAG;
							cmd[6] = (cmd[1] ^ cmd[2] ^ cmd[3] ^ cmd[4] ^ cmd[5]) & 0xFF;
							cmd[7] = 153;

							CMDSendUtil.send(cmd);
						}
					}
				}
			}
		}).start();
	}

	/**
	 * Written by the path button and onStart on the UI thread and read by the sender thread each
	 * frame.
	 */
	private boolean isPath;

	/**
	 * In path mode with an active stroke, the track point's y is mapped into 89 to 165: -1 gives
	 * 89, 0 gives 127 and 1 gives 165, whatever the speed step.
	 */
	private int getElevValue() {
		if (isPath && farui_trackView.isMove()) {
			PointF point = farui_trackView.getCurrentTouchPoint();
			float y = (point.y + 1) / 2;
			return 89 + Math.round(y*76);
		}
		
		// Otherwise the stick is scaled around 127.5 by currentSpeed. At 0.3 the bounds are
		// round(89.25) = 89 and round(165.75) = 166; at 0.6 they are 51 and 204; at 1.0 they are 0
		// and 255.
		return JoystickControlViewRight.getYValue(Math.round(127.5f - currentSpeed*127.5f),
				Math.round(currentSpeed*127.5f + 127.5f));// 前后
	}

	/**
	 * Same mapping as getElevValue but on the x axis, giving the roll value.
	 */
	private int getAileValue() {
		if (isPath && farui_trackView.isMove()) {
			PointF point = farui_trackView.getCurrentTouchPoint();
			float x = (point.x + 1) / 2;
			
			return 89 + Math.round(x*76);
		}
		return JoystickControlViewRight.getXValue(Math.round(127.5f - currentSpeed*127.5f),
				Math.round(currentSpeed*127.5f + 127.5f));// 左右
	}
	/**
	 * Clamps a value into the 0 to 255 range of one frame value.
	 */
	private int adjust(int num){
		if(num>255){
			num = 255;
		}
		if(num<0){
			num = 0;
		}
		return num;
	}
	/**
	 * 偏航杆抗抖处理
	 */
	private int antiShake() {
		// With 0.2, 255/0.8 = 318.75 truncates to 318, which is even, so maxValue becomes 319.
		// middleValue is 319/2+1 = 160 and floatValue is (319-255)/2 = 32.
		double shakePercent = 0.2D; //值从0-0.5,值越大死区越大
		int maxValue = (int) (255 / (1 - shakePercent));
		if (maxValue % 2 != 1) {
			maxValue += 1;
		}
		int middleValue = maxValue / 2 + 1;
		int floatValue = (maxValue - 255) / 2;
		
		int num = JoystickControlViewLeft.getXValue(0, maxValue);
		// Stick readings from 128 to 192 are forced to 128. Readings above 192 are shifted down by
		// 64, so 193 gives 129 and 319 gives 255. Readings below 128 pass through unchanged, which
		// keeps the output within 0 to 255.
		if (num >= middleValue - floatValue && num <= middleValue + floatValue) {
			num = 128;
		}else if(num > middleValue + floatValue){
			num = num - floatValue*2;
		}
		
		return num;
	}
	
	/**
	 * Gives a trim button press-and-hold behaviour: while the finger is down, the bar steps once
	 * every 100 ms.
	 */
	class OnTouchClickListener implements View.OnTouchListener {

		private boolean touch = false;
		private SeekBarControlView csbh;

		public OnTouchClickListener(SeekBarControlView csbh) {
			this.csbh = csbh;
		}

		// 按下时开始连续调节，抬起时停止
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// The first step comes 100 ms after ACTION_DOWN, not at once; lifting before then
			// changes nothing.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touch = true;
				onAutoTouch(v);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				touch = false;
				break;
			}

			// Returning true consumes ACTION_DOWN, which is what makes the view deliver the
			// matching ACTION_UP or ACTION_CANCEL that clears touch.
			return true;
		}

		/**
		 * Each press starts its own worker thread, which loops until touch turns false and posts a
		 * step every 100 ms.
		 */
		public void onAutoTouch(final View v) {
			 new Thread(new Runnable() {
	                @Override
	                public void run() {
	                	while(touch){
	                		try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

	                        // The step is posted because it changes the bar and plays sounds,
	                        // which must happen on the UI thread.
	                        v.post(new Runnable() {
	                            @Override
	                            public void run() {
	                               click(v);
	                            }
	                        });
	                	}
 				
	                }
			 }).start();
		}

		 /**
		  * Steps the bar by one within 0 to getMax, using tag 1 for minus and tag 2 for plus. It
		  * then plays the trim tone for the sent value and, with auto-save on, stores the raw
		  * progress under the key that belongs to this bar.
		  */
		 private void click(View v) {
			 final int cp = csbh.getCurrentProgress();

			 switch ((Integer) v.getTag()) {
             case 1:
                 if (cp > 0) {
                     csbh.setCurrentProgress(cp - 1);
                 }
                 break;

             case 2:
                 if (cp < csbh.getMax()) {
                     csbh.setCurrentProgress(cp + 1);
                 }
                 break;
             }

			 // Bars are told apart by identity; any bar that is neither sbRightDown nor sbRightUp
			 // is treated as the yaw trim.
			 if (csbh == sbRightDown) {
                 final int progress = sbRightDown.getCurrentProgress() + ControlUtil.FINE_TUNING_LEFT_RIGHT.MIN;
                 playVoice(progress, ControlUtil.FINE_TUNING_LEFT_RIGHT);

                 System.out.println("左右方向微调:" + progress);

                 if (isAutoSave)
                     SaveData.setCsbhLR(sbRightDown.getCurrentProgress());
             } else if (csbh == sbRightUp) {

                 final int progress = sbRightUp.getCurrentProgress() + ControlUtil.FINE_TUNING_BEFORE_AFTER.MIN;

                 playVoice(progress, ControlUtil.FINE_TUNING_BEFORE_AFTER);
                 System.out.println("前后方向微调:" + progress);

                 if (isAutoSave)
                     SaveData.setCsbhUD(sbRightUp.getCurrentProgress());

             } else {

                 final int progress = sbLeftDown.getCurrentProgress() + ControlUtil.FINE_TUNING_LEFT_RIGHT_TURN.MIN;
                 playVoice(progress,ControlUtil.FINE_TUNING_LEFT_RIGHT_TURN);
                 System.out.println("转向微调:" + progress);

                 if (isAutoSave)
                     SaveData.setCsbhSP(sbLeftDown.getCurrentProgress());
             }

		 }

	}

	/**
	 * Turns tilt readings into right-stick movement while gravity mode is on. Readings from 118 to
	 * 138 count as level and snap to 127.5, giving a dead zone of 10 on each side of centre.
	 */
	private GSensor mGSensor = new GSensor() {
		@Override
		public void onOrientation(int gValueBeforeAndAfter, int gValueLeftAndRight) {
			float kV = gValueBeforeAndAfter;
			float kH = gValueLeftAndRight;
			if (gValueBeforeAndAfter <= 138 && gValueBeforeAndAfter >= 118) {
				kV = 127.5f;
			}
			if (gValueLeftAndRight <= 138 && gValueLeftAndRight >= 118) {
				kH = 127.5f;
			}
			// Maps the 0 to 255 values to pixels. y is inverted, so a forward value of 255 moves
			// to the top (y = 0) and 0 moves to the bottom; a left/right value of 255 moves to the
			// right edge.
			float x = JoystickControlViewRight.getWidth() * kH / 255f;
			float y = JoystickControlViewRight.getHeight() - JoystickControlViewRight.getHeight() * kV / 255f;
			JoystickControlViewRight.move(x, y);
		}

		@Override
		public void onAcceleration(float acceleration, float aSpeed, float aSpeed1) {
		}

	};



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Two BACK presses within 2000 ms exit. exitTime starts at 0, so the first press always
		// shows the toast.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) { // 按下的如果是BACK，同时没有重复
			// 判断时间间隔
			if ((System.currentTimeMillis() - this.exitTime) > 2000) {
				this.exitTime = System.currentTimeMillis(); // 更新时间
				Toast.makeText(this, getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT).show();
			} else {
				finish();
			}
			return true; // 消费掉事件
		}

		return false; // 不消费事件，保持后续处理
	}

	/**
	 * Trim feedback when ring is on: no sound at either end of the range, tone 3 at the centre
	 * value, and tone 1 at every other step.
	 */
	private void playVoice(final int progress, Control control) {
        if (isRing) {
            if (progress == control.MAX || progress == control.MIN) {
            } else if (progress == control.MID) {
                SoundPlayUtils.play(3);
            } else {
                SoundPlayUtils.play(1);
            }
        }
    }

	/**
	 * Click sound used by most buttons; silent when the ring preference is off.
	 */
	private void playVoice() {
        if (isRing)
            SoundPlayUtils.play(4);
    }
	@Override
	public void callBack_getSaveFrameCount(int frameNum) {
		super.callBack_getSaveFrameCount(frameNum);
		// The frame count is turned into whole seconds of footage; for example, 300 frames at 30
		// fps give 10 s. getFps must not return zero.
		final int sec = frameNum / rtPresenter.getFps();
		final String time = "REC " + SystemUtils.getTimerByPts(sec);
		// The text is set on the UI thread because this callback may arrive from another thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				faruiTvRecTime.setText(time);
			}
		});
	}

	// 通过EventBus转发wifi信号强度
	@Override
	public void callBack_getWifiSignal(int level) {
		// The signal level is forwarded through EventBus as a Bundle tagged wifiLevel, for any
		// subscriber registered for Bundle events.
		Bundle bundle = new Bundle();
		bundle.putString("type", "wifiLevel");
		bundle.putInt("wifiLevel", level);
		EventBus.getDefault().post(bundle);
	}

	@Override
	public void callBack_rvsData(byte[] data, int dataLen) {

		// The whole byte array is turned into text with the platform's default charset, and the
		// result is matched against the known reply strings.
		String type = new String(data);
		Log.d("zsr", "callBack_rvsData: type = " + type);

		// SNAP_OK and REC_OK only trigger capture on the phone when there is no SD card. Any other
		// reply text is shown to the user as a toast.
		if (type.equals("SNAP_OK")) {
			if (!rtPresenter.isHaveSDCard()) {
				boolean isTakePic = rtPresenter.takePicToPhone();
				if(isRing)
				SoundPlayUtils.play(2);
				if (isTakePic) {
					Toast.makeText(this, R.string.take_picture_success, Toast.LENGTH_SHORT).show();

				} else if (!isTakePic) {
					Toast.makeText(this, R.string.take_picture_fail, Toast.LENGTH_SHORT).show();
				}
			}
		} else if (type.equals("REC_OK")) {
			// The recording is toggled, and the button and timer follow the result in the same way
			// as the video button: 1 means started and 0 means stopped.
			if (!rtPresenter.isHaveSDCard()) {
				int video = rtPresenter.videoRecord();
				if (video == 1) {
					//开启录像
					faruiBtnVideo.setSelected(true);
					faruiTvRecTime.setVisibility(View.VISIBLE);
					faruiTvRecTime.setText("REC 00:00:00");
				} else if (video == 0) {
					//录像结束
					faruiBtnVideo.setSelected(false);
					faruiTvRecTime.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			Toast.makeText(this, type, Toast.LENGTH_SHORT).show();
		}

	}
	
	@Override
	public void callBack_isSDCardRecord(boolean isRecord) {
		super.callBack_isSDCardRecord(isRecord);
		// A started SD-card recording shows a chronometer counting from now in the tfrecordformat
		// format; stopping it hides the timer and rebases it, so the next start begins from zero.
		if (isRecord) {
			//开始录像
			faruiTvRecTime.setVisibility(View.VISIBLE);
			faruiTvRecTime.setBase(SystemClock.elapsedRealtime());
			faruiTvRecTime.setText("TF 00:00");
			faruiTvRecTime.setFormat(getResources().getString(R.string.tfrecordformat));
			faruiBtnVideo.setSelected(true);
			faruiTvRecTime.start();
			Toast.makeText(this, R.string.record_start, Toast.LENGTH_SHORT).show();
		} else {
			//停止录像
			faruiTvRecTime.setVisibility(View.GONE);
			faruiTvRecTime.stop();
			faruiTvRecTime.setBase(SystemClock.elapsedRealtime());
			faruiBtnVideo.setSelected(false);
		}
	}

	@Override
	public void callBack_setRecordState(boolean isSuccess, boolean isRecord) {
		super.callBack_setRecordState(isSuccess, isRecord);
		// Reports the record state with the same timer handling as callBack_isSDCardRecord, and
		// adds a success toast when recording ends.
		if (isRecord) {
			//开始录像
			faruiBtnVideo.setSelected(true);
			faruiTvRecTime.setVisibility(View.VISIBLE);
			faruiTvRecTime.setBase(SystemClock.elapsedRealtime());
			faruiTvRecTime.setText("TF 00:00");
			faruiTvRecTime.setFormat(getResources().getString(R.string.tfrecordformat));
			faruiTvRecTime.setSelected(true);
			faruiTvRecTime.start();
			Toast.makeText(this, R.string.record_start, Toast.LENGTH_SHORT).show();
		} else {
			//停止录像
			faruiBtnVideo.setSelected(false);
			faruiTvRecTime.setVisibility(View.GONE);
			faruiTvRecTime.stop();
			faruiTvRecTime.setBase(SystemClock.elapsedRealtime());
			faruiTvRecTime.setSelected(false);
			Toast.makeText(this, R.string.record_success, Toast.LENGTH_SHORT).show();
		}
	}
	
}
