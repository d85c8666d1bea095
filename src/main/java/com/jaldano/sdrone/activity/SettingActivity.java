/*
 * Settings screen that shows and saves four on/off options, resets the trim and speed values,
 * shows the app version and reports or formats the device's memory card. Clicking a row layout
 * calls performClick on its Switch, and the switch listener writes the new state to SaveData. Card
 * work goes through RtSettingMemoryPresenter: it is created in onCreate, given rtDeviceCmdUtils in
 * OnServiceConnected and detached in onDestroy, and it reports card space through
 * getSDSpaceCallBack. A true FH intent extra makes the format row show only a failure toast.
 */
package com.jaldano.sdrone.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.runtop.presenter.RtSettingMemoryPresenter;
import com.runtop.presenter.inter.RtSettingMemoryView;
import com.runtop.ui.RtBaseActivity;
import com.jaldano.sdrone.R;
import com.jaldano.sdrone.utils.ControlUtil;
import com.jaldano.sdrone.utils.SaveData;

public class SettingActivity extends RtBaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener,
		RtSettingMemoryView {
	private ImageView back;
	private CheckBox cbSet;
	private LinearLayout llReset;
	private LinearLayout llRight;
	private LinearLayout llRing;
	private LinearLayout llSave;
	private LinearLayout llView;
	private LinearLayout tfFormat;//格式化

	private Switch swcRight;
	private Switch swcRing;
	private Switch swcSave;
	private Switch swcView;

	private SeekBar sbAng;
	private SeekBar sbSpeed;

	private TextView tv_appVersion;

	private TextView tv_tfInfo;//TF卡信息
	RtSettingMemoryPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activtiy_set);
		// The presenter exists from this point but receives rtDeviceCmdUtils only in
		// OnServiceConnected.
		presenter = new RtSettingMemoryPresenter(this);
		InitView();
		bindOnclik();
		// Paired with unBund in onDestroy.
		doBund();
		try {
			// A missing extra gives false, which is autoboxed into the Boolean field.
			isFh = getIntent().getBooleanExtra("FH", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void InitView() {
		back = (ImageView) findViewById(R.id.back);
		llReset = (LinearLayout) findViewById(R.id.ll_reset);
		llRing = (LinearLayout) findViewById(R.id.ll_ring);
		llRight = (LinearLayout) findViewById(R.id.ll_right_hand);
		llSave = (LinearLayout) findViewById(R.id.ll_save);
		llView = (LinearLayout) findViewById(R.id.ll_720p);
		tfFormat = (LinearLayout) findViewById(R.id.tf_format);

		swcSave = (Switch) findViewById(R.id.swc_save);
		// Each switch is set from SaveData here, before bindOnclik attaches the listener, so this
		// initial setChecked does not write back to SaveData.
		swcSave.setChecked(SaveData.getAutoSave());
		swcRight = (Switch) findViewById(R.id.swc_right_hand);
		swcRight.setChecked(SaveData.getRightHand());

		swcView = (Switch) findViewById(R.id.swc_720p);
		swcView.setChecked(SaveData.getView720p());
		swcRing = (Switch) findViewById(R.id.swc_ring);
		swcRing.setChecked(SaveData.getRing());

		tv_appVersion = (TextView) findViewById(R.id.tv_appVersion);
		tv_appVersion.setText("V" + getVersion());

		tv_tfInfo = (TextView) findViewById(R.id.tv_tfInfo);
	}

	/**
	 * 获取版本号
	 *
	 * @return String
	 */
	private String getVersion() {
		PackageManager packageManager = getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new AssertionError();
		}
	}

	public void bindOnclik() {
		back.setOnClickListener(this);
		llReset.setOnClickListener(this);
		llRing.setOnClickListener(this);
		llSave.setOnClickListener(this);
		llView.setOnClickListener(this);
		llRight.setOnClickListener(this);
		tfFormat.setOnClickListener(this);

		swcRing.setOnCheckedChangeListener(this);
		swcSave.setOnCheckedChangeListener(this);
		swcRight.setOnCheckedChangeListener(this);
		swcView.setOnCheckedChangeListener(this);
	}

	boolean isHaveSDCard = false;
	Boolean isFh = false;

	@Override
	public void OnServiceConnected() {
		// rtDeviceCmdUtils comes from the base activity and is handed to the presenter once the
		// service has connected.
		presenter.setRtDeviceCmdUtils(rtDeviceCmdUtils);
		if (isFh) {
			tfFormat.postDelayed(new Runnable() {
				@Override
				public void run() {
				}
			}, 1000);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.ll_reset:
				// Each trim value is reset to (MAX - MIN) / 2f, rounded; for example MAX 41 and
				// MIN 0 give 20.5, which rounds to 21. Speed is then set to 30.
				SaveData.setCsbhLR(
						Math.round((ControlUtil.FINE_TUNING_LEFT_RIGHT.MAX - ControlUtil.FINE_TUNING_LEFT_RIGHT.MIN)
								/ 2f));
				SaveData.setCsbhUD(Math.round(
						(ControlUtil.FINE_TUNING_BEFORE_AFTER.MAX - ControlUtil.FINE_TUNING_BEFORE_AFTER.MIN)
								/ 2f));
				SaveData.setCsbhSP(
						Math.round((ControlUtil.FINE_TUNING_LEFT_RIGHT_TURN.MAX - ControlUtil.FINE_TUNING_LEFT_RIGHT_TURN.MIN)
								/ 2f));
				SaveData.setSpeed(30);
				Toast.makeText(this, R.string.reset_to_default_succcess, Toast.LENGTH_SHORT).show();
				break;
			case R.id.ll_right_hand:
				// performClick toggles the switch, which fires onCheckedChanged and saves the new
				// value.
				swcRight.performClick();
				break;
			case R.id.ll_ring:
				swcRing.performClick();
				break;
			case R.id.ll_save:
				swcSave.performClick();
				break;
			case R.id.ll_720p:
				swcView.performClick();
				break;
			case R.id.tf_format:
				if (!isHaveSDCard) {
				}
				// Format is requested from the presenter only when the FH extra was false;
				// isHaveSDCard does not affect this choice.
				if (!isFh) {
					presenter.formatSD();
				} else {
					Toast.makeText(this, R.string.format_fail, Toast.LENGTH_SHORT).show();
				}


				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {

			case R.id.swc_right_hand:
				SaveData.setRightHand(isChecked);
				break;
			case R.id.swc_ring:
				SaveData.setRing(isChecked);
				break;
			case R.id.swc_save:
				SaveData.setAutoSave(isChecked);
				break;
			case R.id.swc_720p:
				SaveData.setView720p(isChecked);
				break;
		}
	}

	@Override
	public void getSDSpaceCallBack(int error, double space, double totalSpace) {
		Log.d("test", "space = " + space + "   totalSpace = " + totalSpace);
		isHaveSDCard = true;
		if (error == 0x03) {
			isHaveSDCard = false;
			Toast.makeText(this, R.string.please_input_sdcard, Toast.LENGTH_SHORT).show();
		} else if (error == 0x10) {
			Toast.makeText(this, R.string.sd_card_type_error, Toast.LENGTH_SHORT).show();
		} else {
			// space is treated as a percentage capped at 100, and the text shows that share of
			// totalSpace over totalSpace. For example, space 25 with totalSpace 32 gives 8.00
			// GB/32.00 GB, and space 150 gives 32.00 GB/32.00 GB. String.format uses the default
			// locale, so the decimal separator may be a comma.
			if (space > 100) {
				space = 100;
			}
			tv_tfInfo.setText(String.format("%.2f", ((float) space / 100) * totalSpace) + " " + "GB"
					+ "/" + String.format("%.2f", totalSpace) + " " + "GB");
		}
	}

	@Override
	public Context getMyContext() {
		return this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The presenter is detached, and then unBund undoes the doBund call made in onCreate.
		presenter.dettach();
		unBund();
	}
}
