/*
 * Drives MainActivity under Robolectric against a fake aircraft: a loopback UDP socket whose port
 * the tests publish in the sdrone.cmd.port property, and from which they read control packets.
 * Each test chooses the protocol, the card folder or the aircraft's absence through further system
 * properties before start builds the activity. land tears the activity down and clears every
 * property, so none carries into the next test. The helpers click and drain the main looper, move
 * sticks by fractions of their size and read the newest packet. Assertions then check byte values:
 * stick axes at indexes 1, 2 and 4 and bit flags at index 5.
 */
package com.jaldano.sdrone.activity;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dash.Const;
import com.jaldano.sdrone.R;
import com.jaldano.sdrone.activity.fpv.gosky.activities.CardMediaListActivity;
import com.jaldano.sdrone.utils.CMDSendUtil;
import com.jaldano.sdrone.utils.ControlUtil;
import com.jaldano.sdrone.utils.ControlUtil_LeWei;
import com.jaldano.sdrone.utils.SaveData;
import com.jaldano.sdrone.view.JoystickControlView;
import com.jaldano.sdrone.view.SeekBarControlView;
import com.jaldano.sdrone.view.path.TrackView;
import com.rtspclient.RTDeviceCmd;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.concurrent.Callable;

import static com.jaldano.sdrone.TestSupport.idle;
import static com.jaldano.sdrone.TestSupport.sounds;
import static com.jaldano.sdrone.TestSupport.toast;
import static com.jaldano.sdrone.TestSupport.touch;
import static com.jaldano.sdrone.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifiers give a landscape screen, so the sticks and track view get nonzero sizes.
 * JoystickControlView.move ignores calls while its width or height is 0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w780dp-h360dp-land")
public class MainActivityTest {
	/**
	 * A fresh folder for each test, deleted afterwards, used where a test needs a memory card.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private DatagramSocket drone;
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void aircraft() throws Exception {
		// The control flags are static and outlive a test, so they are zeroed before each one.
		ControlUtil.CONTROL_FLAG = 0;
		ControlUtil_LeWei.CONTROL_FLAG = 0;
		// Port 0 lets the system pick a free port, and binding to loopback keeps packets on the
		// machine.
		drone = new DatagramSocket(0, InetAddress.getLoopbackAddress());
		// A blocked receive throws SocketTimeoutException after 3 s, so a test waiting for a
		// packet that never comes fails rather than hangs.
		drone.setSoTimeout(3000);
		System.setProperty("sdrone.cmd.port", String.valueOf(drone.getLocalPort()));
	}

	@After
	public void land() {
		// Tests that run the lifecycle to the end themselves set controller to null, so it is not
		// repeated here.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		drone.close();
		// All four are cleared even if the test set none of them.
		for (String p : new String[]{"sdrone.cmd.port", "sdrone.aircraft.protocol", "sdrone.card.dir", "sdrone.aircraft.present"}) {
			System.clearProperty(p);
		}
	}

	/**
	 * A null protocol leaves the property unset.
	 */
	private void start(String protocol) {
		if (protocol != null) {
			System.setProperty("sdrone.aircraft.protocol", protocol);
		}
		// setup runs create, start, postCreate, resume and visible in order, and idle then runs
		// what they posted.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		idle();
	}

	private <T extends View> T view(int id) {
		return main.findViewById(id);
	}

	private void click(int id) {
		view(id).performClick();
		idle();
	}

	/**
	 * Turns the panel on, lets 600 ms of real time pass, then drains the looper.
	 */
	private void panelOn() throws Exception {
		click(R.id.farui_btn_off);
		Thread.sleep(600);
		idle();
	}

	private int icon(int id) {
		// Gives the resource id the drawable was created from, so icon swaps compare against
		// R.mipmap ids.
		return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * The newest packet the aircraft got within 150 ms.
	 */
	private int[] packet() throws Exception {
		// The first receive waits for one packet. Further reads over 150 ms drop older packets, so
		// the result reflects the state after the last action. Every read inside still blocks up
		// to the socket timeout, so a stopped stream makes this throw.
		int[] last = receive();
		for (long end = System.currentTimeMillis() + 150; System.currentTimeMillis() < end; ) {
			last = receive();
		}
		return last;
	}

	private int[] receive() throws Exception {
		// 32 bytes covers the longest packet checked here, 11 values, and a longer one would be
		// cut.
		byte[] buffer = new byte[32];
		DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
		drone.receive(packet);
		int[] values = new int[packet.getLength()];
		for (int i = 0; i < values.length; i++) {
			// Java bytes are signed, so masking gives 0 to 255: 204 arrives as -52 and comes back
			// as 204.
			values[i] = buffer[i] & 0xFF;
		}
		return values;
	}

	private void moveStick(int id, float x, float y) {
		JoystickControlView stick = view(id);
		// x runs 0 left to 1 right and y runs 0 top to 1 bottom, because move flips y. So (1, 0)
		// sets fx 1 and fy 1: full right and full up.
		stick.move(stick.getWidth() * x, stick.getHeight() * y);
	}

	@Test
	public void loadingShowsTheProgressUntilTheStreamIsUp() {
		// Building only up to start lets the progress bar be seen before resume.
		controller = Robolectric.buildActivity(MainActivity.class).create().start();
		main = controller.get();
		assertEquals(View.VISIBLE, view(R.id.farui_progressbar).getVisibility());
		controller.postCreate(null).resume().visible();
		idle();
		assertEquals(View.GONE, view(R.id.farui_progressbar).getVisibility());
		assertEquals(View.GONE, view(R.id.farui_btn_background).getVisibility());
	}

	@Test
	public void withoutTheAircraftTheBackgroundStaysAndConnectedButtonsToast() {
		// Set before start, so the activity is created without an aircraft.
		System.setProperty("sdrone.aircraft.present", "false");
		start(null);
		assertEquals(View.VISIBLE, view(R.id.farui_btn_background).getVisibility());
		for (int id : new int[]{R.id.farui_btn_3d, R.id.farui_btn_rotate, R.id.farui_btn_flip, R.id.farui_btn_nohead}) {
			// Each click replaces the latest toast, so every button is checked on its own.
			click(id);
			assertEquals(main.getString(R.string.no_connect_device), toast());
		}
		// The 3D icon is unchanged, so the refused click did nothing.
		assertEquals(R.mipmap.btn_3d, icon(R.id.farui_btn_3d));
	}

	@Test
	public void panelOnSendsTheElevenValuePacketAndReconnects() throws Exception {
		start(null);
		click(R.id.farui_btn_off);
		assertEquals(R.mipmap.btn_on, icon(R.id.farui_btn_off));
		assertEquals(View.VISIBLE, view(R.id.layout_content_control).getVisibility());
		int[] cmd = packet();
		// Right stick centred, throttle at the bottom, yaw in its dead zone, trims at 50 + 14.
		assertArrayEquals(new int[]{204, 128, 128, 0, 128, 0, 64, 64, 64, 128 ^ 128 ^ 128 ^ 64 ^ 64 ^ 64, 51}, cmd);
		long since = System.currentTimeMillis();
		// Ten more packets within 1.5 s means more than six a second.
		for (int i = 0; i < 10; i++) {
			receive();
		}
		assertTrue(System.currentTimeMillis() - since < 1500);

		// Packets still arrive after a forced disconnect.
		CMDSendUtil.disconnect();
		assertEquals(11, packet().length);

		click(R.id.farui_btn_off);
		Thread.sleep(200);
		drone.setSoTimeout(300);
		try {
			// Packets already queued are drained by packet's loop, after which the 300 ms timeout
			// must trip.
			packet();
			fail("the panel is off");
		} catch (SocketTimeoutException expected) {
		}
	}

	@Test
	public void c7SendsEightValuesAndStopTogglesFlyBack() throws Exception {
		start("C7");
		// A tap before the protocol has come toggles too.
		click(R.id.farui_btn_stop);
		assertTrue(view(R.id.farui_btn_stop).isSelected());
		// The second tap clears fly back again, so the panel starts with it off.
		click(R.id.farui_btn_stop);
		panelOn();
		// Index 6 is the XOR of indexes 1 to 5, which comes to 128.
		assertArrayEquals(new int[]{102, 128, 128, 0, 128, 0, 128 ^ 128 ^ 128, 153}, packet());
		click(R.id.farui_btn_stop);
		assertTrue(view(R.id.farui_btn_stop).isSelected());
		// Fly back on puts 4 at index 5, and turning it off puts back 0.
		assertEquals(4, packet()[5]);
		click(R.id.farui_btn_stop);
		assertEquals(0, packet()[5]);
	}

	@Test
	public void upDownAndCalibrateArePulsesOfOneSecond() throws Exception {
		start(null);
		panelOn();
		click(R.id.farui_btn_up);
		assertEquals(2, packet()[5]);
		click(R.id.farui_btn_down);
		assertEquals(4, packet()[5]);
		// Up sets 2 and down sets 4. More than a second later the value is back to 0, so each is a
		// timed pulse. Calibrate sets 16.
		Thread.sleep(1100);
		assertEquals(0, packet()[5]);
		click(R.id.farui_btn_fix);
		assertEquals(16, packet()[5]);
	}

	@Test
	public void stopTurnsNoHeadOffSoOneTapTurnsItOnAgain() {
		start(null);
		click(R.id.farui_btn_nohead);
		click(R.id.farui_btn_stop);
		// Stop clears no-head, so the next tap turns it on rather than off.
		assertFalse(view(R.id.farui_btn_nohead).isSelected());
		click(R.id.farui_btn_nohead);
		assertTrue(view(R.id.farui_btn_nohead).isSelected());
	}

	@Test
	public void speedCyclesItsIconAndScalesTheRightStick() throws Exception {
		start(null);
		panelOn();
		moveStick(R.id.JoystickControlViewRight, 1, 0);
		// Two packets are read, one per axis. The stick holds still, so both show the same state:
		// 166 at the starting speed.
		assertArrayEquals(new int[]{166, 166}, new int[]{packet()[1], packet()[2]});
		// Each tap moves to the next level: six at 204, ten at 255, then three at 166 again.
		int[][] levels = {{R.mipmap.btn_six, 204}, {R.mipmap.btn_ten, 255}, {R.mipmap.btn_three, 166}};
		for (int[] level : levels) {
			click(R.id.farui_btn_speed);
			assertEquals(level[0], icon(R.id.farui_btn_speed));
			assertEquals(level[1], packet()[1]);
		}
	}

	@Test
	public void flipRollsOnceWithTheSnappedExtremeThenEnds() throws Exception {
		start(null);
		panelOn();
		click(R.id.farui_btn_flip);
		assertTrue(view(R.id.farui_btn_flip).isSelected());
		assertEquals(R.mipmap.btn_ten, icon(R.id.farui_btn_speed));
		// Flip selects its button, jumps to the top speed icon and sets 64 at index 5.
		assertEquals(64, packet()[5]);

		moveStick(R.id.JoystickControlViewRight, 0.8f, 0.5f);
		// For 300 ms the snapped extreme goes out: 0.8 of the stick is past the threshold.
		boolean rolled = false;
		// Single reads without packet's 150 ms drain, since the snapped value lasts only about 300
		// ms. 0.8 across and 0.5 high means fx 0.8 and fy 0.5.
		for (long end = System.currentTimeMillis() + 300; !rolled && System.currentTimeMillis() < end; ) {
			int[] cmd = receive();
			rolled = cmd[1] == 255 && cmd[2] == 128 && cmd[5] == 64;
		}
		assertTrue(rolled);
		// Waits for the flip to end by itself, after which the speed icon is back to three.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !view(R.id.farui_btn_flip).isSelected();
			}
		});
		assertEquals(R.mipmap.btn_three, icon(R.id.farui_btn_speed));
		// The roll stays ended after the 500 ms thread has run.
		Thread.sleep(400);
		assertEquals(0, packet()[5]);
	}

	@Test
	public void noHeadAndHeightHoldUnderC7() throws Exception {
		start("C7");
		panelOn();
		click(R.id.farui_btn_nohead);
		assertEquals(16, packet()[5]);
		JoystickControlView left = view(R.id.JoystickControlViewLeft);
		// Under C7 the throttle stick keeps its height on release until height hold is turned on.
		assertFalse(left.isCanReset());
		click(R.id.farui_btn_height);
		assertTrue(left.isCanReset());
		assertEquals(View.VISIBLE, view(R.id.layout_content_bottom).getVisibility());
		// No-head and height hold together give 16 | 64 = 80.
		assertEquals(16 | 64, packet()[5]);
		click(R.id.farui_btn_height);
		assertEquals(View.GONE, view(R.id.layout_content_bottom).getVisibility());
		assertEquals(16, packet()[5]);
	}

	@Test
	public void gravityTiltDrivesTheRightStick() throws Exception {
		SensorManager sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Added before start, so the sensor exists when the activity is created.
		shadowOf(sensors).addSensor(accelerometer);
		start(null);
		panelOn();
		click(R.id.farui_btn_gravity);
		assertTrue(view(R.id.farui_btn_gravity).isSelected());
		// Tilted forward by 30°: full forward, level sideways.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[]{-4.9f, 0.3f, 8.5f}).setTimestamp(1).build());
		int[] cmd = packet();
		// Index 1 stays at 128, and index 2 reaches 166, the full forward value at the starting
		// speed.
		assertArrayEquals(new int[]{128, 166}, new int[]{cmd[1], cmd[2]});
		click(R.id.farui_btn_gravity);
		// Turning gravity off returns index 2 to its centre.
		assertEquals(128, packet()[2]);
	}

	@Test
	public void pathModeFliesTheDrawnPath() throws Exception {
		start(null);
		panelOn();
		click(R.id.farui_btn_path);
		TrackView track = view(R.id.farui_trackView);
		assertEquals(View.VISIBLE, track.getVisibility());
		// Path mode shows the track view and hides the right stick's panel.
		assertEquals(View.INVISIBLE, view(R.id.layout_content_joy_right).getVisibility());
		// Called by hand to start the draw thread. stop at the end ends it.
		track.surfaceCreated(track.getHolder());
		float y = track.getHeight() / 2f;
		// The first touch fixes the track's size and step. It is followed by a horizontal stroke
		// from x 10 to 200 in 10 px moves, and lifting at 200 resamples it and starts the flight.
		touch(track, MotionEvent.ACTION_DOWN, 10, y);
		for (int x = 20; x <= 200; x += 10) {
			touch(track, MotionEvent.ACTION_MOVE, x, y);
		}
		touch(track, MotionEvent.ACTION_UP, 200, y);
		// Gives the draw thread several frames of about 30 ms to step along the path.
		Thread.sleep(200);
		// Flying right along the path: full right aileron, level elevator.
		int[] cmd = packet();
		assertArrayEquals(new int[]{165, 127}, new int[]{cmd[1], cmd[2]});
		// Lifted outside with nothing drawn: nothing is flown.
		touch(track, MotionEvent.ACTION_DOWN, 10, y);
		// Down clears the points, and lifting outside with none drawn gives an empty resample.
		// isMove then ends false and the axes read centred.
		touch(track, MotionEvent.ACTION_UP, -10, y);
		Thread.sleep(100);
		cmd = packet();
		assertArrayEquals(new int[]{128, 128}, new int[]{cmd[1], cmd[2]});
		// Drawn up the screen: level aileron, full forward elevator.
		float x = track.getWidth() / 2f;
		// Drawn upwards, y falls, so getCos is negative, and getCurrentTouchPoint negates it into
		// a positive, forward y.
		touch(track, MotionEvent.ACTION_DOWN, x, track.getHeight() - 10);
		for (int up = 20; up <= 200; up += 10) {
			touch(track, MotionEvent.ACTION_MOVE, x, track.getHeight() - up);
		}
		touch(track, MotionEvent.ACTION_UP, x, track.getHeight() - 200);
		Thread.sleep(200);
		cmd = packet();
		assertArrayEquals(new int[]{127, 165}, new int[]{cmd[1], cmd[2]});
		track.stop();
	}

	@Test
	public void holdingTrimPlusStepsWithSoundsAndSaves() throws Exception {
		// Starting at 49 means a hold of about 350 ms has to pass 50 to reach the asserted 51 or
		// more.
		SaveData.setCsbhLR(49);
		start(null);
		SeekBarControlView trim = view(R.id.sb_right_down);
		// The plus button is taken as the third child of the trim bar's parent.
		View plus = ((ViewGroup) trim.getParent()).getChildAt(2);
		touch(plus, MotionEvent.ACTION_DOWN, 1, 1);
		Thread.sleep(350);
		touch(plus, MotionEvent.ACTION_UP, 1, 1);
		// After release, 150 ms and a looper drain let queued steps and saves finish.
		Thread.sleep(150);
		idle();
		assertTrue(trim.getCurrentProgress() >= 51);
		// The saved value must match the bar, so each step is stored.
		assertEquals(trim.getCurrentProgress(), SaveData.getCsbhLR());
		assertTrue(sounds().wasResourcePlayed(R.raw.trim_middle));
		assertTrue(sounds().wasResourcePlayed(R.raw.trim_step));
		// A cancelled press stops stepping as well.
		int held = trim.getCurrentProgress();
		touch(plus, MotionEvent.ACTION_DOWN, 1, 1);
		touch(plus, MotionEvent.ACTION_CANCEL, 1, 1);
		Thread.sleep(350);
		idle();
		// Down and then cancel straight away: at most one step may still land, hence held + 1.
		assertTrue(trim.getCurrentProgress() <= held + 1);
	}

	@Test
	public void snapOkSavesThePictureOnThePhone() throws Exception {
		start(null);
		click(R.id.farui_btn_takePic);
		assertEquals(main.getString(R.string.take_picture_success), toast());
		// Without the card property, the picture goes to the phone's image folder as one file.
		assertEquals(1, Const.getImageFolder().list().length);
		assertTrue(sounds().wasResourcePlayed(R.raw.shutter));
	}

	@Test
	public void withACardThePictureIsTakenThere() throws Exception {
		// With a card folder set, the picture is written there instead.
		System.setProperty("sdrone.card.dir", tmp.getRoot().getPath());
		start(null);
		click(R.id.farui_btn_takePic);
		assertEquals(main.getString(R.string.take_picture_success), toast());
		assertEquals(1, tmp.getRoot().list().length);
	}

	@Test
	public void phoneRecordingShowsItsTimeAndStopsWhenLeaving() {
		start(null);
		click(R.id.farui_btn_video);
		assertTrue(view(R.id.farui_btn_video).isSelected());
		// 2.1 s of looper time shows two whole seconds on the timer.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertEquals("REC 00:00:02", ((TextView) view(R.id.farui_tv_recTime)).getText().toString());
		// Pausing and stopping ends the recording and leaves one video file.
		controller.pause().stop();
		assertFalse(main.rtPresenter.isRecordOn());
		assertEquals(1, Const.getVideoFolder().list().length);
		// Destroyed here and nulled, so land does not run the lifecycle a second time.
		controller.destroy();
		controller = null;
	}

	@Test
	public void cardRecordingRunsTheTfChronometer() {
		System.setProperty("sdrone.card.dir", tmp.getRoot().getPath());
		start(null);
		click(R.id.farui_btn_video);
		assertEquals(main.getString(R.string.record_start), toast());
		assertEquals(View.VISIBLE, view(R.id.farui_tv_recTime).getVisibility());
		assertTrue(RTDeviceCmd.isCardRecording());
		// The card recording runs for 1.1 s of looper time before the second tap stops it.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		click(R.id.farui_btn_video);
		assertEquals(main.getString(R.string.record_success), toast());
		assertEquals(View.GONE, view(R.id.farui_tv_recTime).getVisibility());
	}

	@Test
	public void splitScreenAndRotationSwitchTheirIcons() {
		start(null);
		click(R.id.farui_btn_3d);
		assertEquals(R.mipmap.btn_3d2, icon(R.id.farui_btn_3d));
		// Split screen swaps the 3D icon and turns the presenter's split mode on.
		assertTrue(main.rtPresenter.isSpliteScreen());
		click(R.id.farui_btn_rotate);
		assertEquals(R.mipmap.btn_rotatesmall2, icon(R.id.farui_btn_rotate));
	}

	@Test
	public void folderOpensTheLocalMediaList() {
		start(null);
		click(R.id.farui_btn_folder);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(CardMediaListActivity.class.getName(), next.getComponent().getClassName());
		// Folder opens the media list with isLocal set to true.
		assertTrue(next.getBooleanExtra("isLocal", false));
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		start(null);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(main.getString(R.string.press_back_again_to_exit), toast());
		assertFalse(main.isFinishing());
		// The first back only shows a warning. The second, straight after, is within two seconds
		// and finishes.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void exitButtonFinishes() {
		start(null);
		click(R.id.farui_btn_exit);
		assertTrue(main.isFinishing());
	}

	/**
	 * Subscribes on the default EventBus. getInt gives 0 when the key is missing, so a non-null
	 * level only shows that some Bundle arrived.
	 */
	public static class WifiLevel {
		Integer level;

		@Subscribe
		public void on(Bundle bundle) {
			level = bundle.getInt("wifiLevel");
		}
	}

	@Test
	public void otherRepliesToastAndTheWifiLevelIsPosted() {
		WifiLevel wifi = new WifiLevel();
		// Registered before start, so posts made during startup are caught too.
		EventBus.getDefault().register(wifi);
		start(null);
		// The device reply is shown as a toast with its own text.
		RTDeviceCmd.reply("LOW_BATTERY");
		idle();
		assertEquals("LOW_BATTERY", toast());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		// Unregistered before the assert, so the default bus does not keep it if the assert fails.
		EventBus.getDefault().unregister(wifi);
		assertTrue(wifi.level != null);
	}

	@Test
	public void yawHasADeadZoneAroundTheMiddle() throws Exception {
		start(null);
		panelOn();
		// 0.55 across lies in the dead zone and stays 128, full right gives 255, and 0.25 gives
		// 80. y 1 keeps the throttle at the bottom.
		float[][] cases = {{0.55f, 128}, {1, 255}, {0.25f, 80}};
		for (float[] c : cases) {
			moveStick(R.id.JoystickControlViewLeft, c[0], 1);
			assertEquals((int) c[1], packet()[4]);
		}
	}
}
