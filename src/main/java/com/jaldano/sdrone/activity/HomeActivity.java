/*
 * Home screen that stores a default language from the device locale, shows the app version and
 * routes three buttons to other screens. For start and settings, it checks whether Wi-Fi is on and
 * whether the IP address contains 192.168.99.; if so, it opens MainActivity or this package's
 * SettingActivity instead of ControlPanelActivity or the gosky SettingActivity, and the chosen
 * screen opens 500 ms later. The ring setting is read again on every onStart, and each click first
 * plays a sound when it is on.
 */
package com.jaldano.sdrone.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.runtop.other.SharedPreferenceUtils;
import com.runtop.ui.RtBaseActivity;
import com.jaldano.sdrone.R;
import com.jaldano.sdrone.activity.fpv.ControlPanelActivity;
import com.jaldano.sdrone.activity.fpv.gosky.activities.HelpActivity;
import com.jaldano.sdrone.utils.SaveData;
import com.jaldano.sdrone.utils.SoundPlayUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class HomeActivity extends RtBaseActivity implements View.OnClickListener {
	private ImageView farui_btn_start;
	private ImageView farui_btn_set;
	private ImageView farui_btn_help;
	TextView farui_tv_version;
	boolean isRing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the country code CN stores zh; any other country, including an empty one, stores
		// en.
		String country = getResources().getConfiguration().locale.getCountry();
		Log.d("getConfiguration", "able: " + country);
		if (country.equals("CN")) {
			SharedPreferenceUtils.setDefaultLanguage(getApplicationContext(), "zh");
		} else {
			SharedPreferenceUtils.setDefaultLanguage(getApplicationContext(), "en");
		}
		super.onCreate(savedInstanceState);
		// onClick uses this manager without a null check, so it must be set before any click can
		// arrive.
		wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);//获得WifiManager
		setContentView(R.layout.activity_home);

		initView();
		bindEvent();

		farui_tv_version.setText("v" + getVersion());
	}

	/**
	 * 返回当前程序版本名
	 */
	private String getVersion() {
		PackageManager packageManager = getApplicationContext().getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The app looks up its own package, so this exception is not expected; if it does
			// happen, the activity fails with AssertionError.
			throw new AssertionError();
		}
	}

	private WifiManager wifiManager;

	@Override
	public void OnServiceConnected() {

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reading the setting on each onStart lets a ring change made in SettingActivity take
		// effect when the user returns here.
		isRing = SaveData.getRing();
		if (isRing) {
			SoundPlayUtils.init(HomeActivity.this);
		}
	}

	public void initView() {
		farui_btn_start = (ImageView) findViewById(R.id.farui_btn_start);
		farui_btn_set = (ImageView) findViewById(R.id.farui_btn_set);
		farui_tv_version = (TextView) findViewById(R.id.farui_tv_version);
		farui_btn_help = (ImageView) findViewById(R.id.farui_btn_help);
	}

	public void bindEvent() {
		farui_btn_start.setOnClickListener(this);
		farui_btn_set.setOnClickListener(this);
		farui_btn_help.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Log.d("test", "onClick");
		// A null argument is what lets playVoice play, so every click sounds when ring is on.
		playVoice(null);
		switch (v.getId()) {
			case R.id.farui_btn_start: {
				Intent intent = new Intent(HomeActivity.this, ControlPanelActivity.class);
				// With Wi-Fi off, the address is not checked and ControlPanelActivity is kept.
				if (wifiManager.isWifiEnabled()) {
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					int ipAddress = wifiInfo.getIpAddress();
					String ip = intToIp(ipAddress);
					Log.d("test", "ip = " + ip);
					if (ip != null) {
						if (ip.contains("192.168.99.")) {
							intent = new Intent(HomeActivity.this, MainActivity.class);
						}
					}
				}
				final Intent finalIntent = intent;
				// Posting to the view runs the launch on the UI thread 500 ms after the click.
				farui_btn_start.postDelayed(new Runnable() {
					public void run() {
						startActivity(finalIntent);
					}
				}, 500);
				break;
			}
			case R.id.farui_btn_set: {
				Intent intent = new Intent(HomeActivity.this, com.jaldano.sdrone.activity.fpv.gosky.activities.SettingActivity.class);
				if (wifiManager.isWifiEnabled()) {
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					int ipAddress = wifiInfo.getIpAddress();
					String ip = intToIp(ipAddress);
					Log.d("test", "ip = " + ip);
					if (ip != null) {
						if (ip.contains("192.168.99.")) {
							intent = new Intent(HomeActivity.this, SettingActivity.class);
						}
					}
				}
				final Intent finalIntent1 = intent;
				// The post goes through the start button's view here too; any attached view would
				// deliver it the same way.
				farui_btn_start.postDelayed(new Runnable() {
					public void run() {
						startActivity(finalIntent1);
					}
				}, 500);
				break;
			}
			case R.id.farui_btn_help:
				// Help opens at once, without the 500 ms delay used by the other two buttons.
				Intent intent1 = new Intent(this, HelpActivity.class);
				startActivity(intent1);
				break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public String intToIp(int ipAddress) {
		return (ipAddress != 0) ? ((ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
				+ ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >> 24 & 0xFF)) : getLocalIpAddress();
	}

	/**
	 * Returns the first address on any interface that is neither loopback nor link-local, in
	 * enumeration order, which can be an IPv6 address. Returns null when nothing matches or the
	 * enumeration throws.
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements(); ) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	private void playVoice(Object obje) {
		// Only a null argument sets play to true, and this class always passes null.
		boolean play = obje == null ? true : false;
		Log.d("test", "playVoice=" + (play));

		if (isRing && play) {
			SoundPlayUtils.play(4);

		}
	}
}
