package com.jaldano.sdrone.activity;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.jaldano.sdrone.R;
import com.jaldano.sdrone.activity.fpv.ControlPanelActivity;
import com.jaldano.sdrone.activity.fpv.gosky.activities.HelpActivity;
import com.runtop.other.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.time.Duration;

import static com.jaldano.sdrone.TestSupport.sounds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private HomeActivity home;

	/**
	 * A null address leaves the Wi-Fi shadow untouched. Otherwise the connection info is in place
	 * before setupActivity creates and resumes the activity.
	 */
	private HomeActivity start(String wifiAddress) throws Exception {
		if (wifiAddress != null) {
			WifiInfo info = ShadowWifiInfo.newInstance();
			shadowOf(info).setInetAddress(InetAddress.getByName(wifiAddress));
			WifiManager wifi = (WifiManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
			shadowOf(wifi).setConnectionInfo(info);
		}
		return home = Robolectric.setupActivity(HomeActivity.class);
	}

	private String opens(int button) {
		// performClick runs the listener at once. Idling the looper for 500 ms then runs anything
		// posted with a delay up to that. If nothing was started, getNextStartedActivity gives
		// null and the test fails with a NullPointerException.
		home.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	private static String name(Class<? extends Activity> activity) {
		return activity.getName();
	}

	@Test
	public void showsTheVersionNameAndStoresEnglish() throws Exception {
		start(null);
		assertEquals("v1.0", ((TextView) home.findViewById(R.id.farui_tv_version)).getText().toString());
		// With no locale qualifier, the Robolectric default locale is English.
		assertEquals("en", SharedPreferenceUtils.getDefaultLanguage(home));
	}

	/**
	 * The zh-rCN qualifier changes the locale for this test only.
	 */
	@Test
	@Config(qualifiers = "zh-rCN")
	public void inChinaStoresChinese() throws Exception {
		start(null);
		assertEquals("zh", SharedPreferenceUtils.getDefaultLanguage(home));
	}

	@Test
	public void onTheAircraftsWifiStartAndSettingsOpenItsScreens() throws Exception {
		start("192.168.99.5");
		// Each opens call takes its intent off the queue, so the second assert sees only the
		// settings start.
		assertEquals(name(MainActivity.class), opens(R.id.farui_btn_start));
		assertEquals(name(SettingActivity.class), opens(R.id.farui_btn_set));
	}

	@Test
	public void elsewhereStartAndSettingsOpenTheOtherFamily() throws Exception {
		start("10.0.0.7");
		assertEquals(name(ControlPanelActivity.class), opens(R.id.farui_btn_start));
		assertEquals(name(com.jaldano.sdrone.activity.fpv.gosky.activities.SettingActivity.class), opens(R.id.farui_btn_set));
	}

	@Test
	public void helpOpensTheHelpPagesWithTheButtonSound() throws Exception {
		start(null);
		assertEquals(name(HelpActivity.class), opens(R.id.farui_btn_help));
		assertTrue(sounds().wasResourcePlayed(R.raw.button));
	}
}
