/*
 * Plain unit tests cover the static bit helpers and the static CONTROL_FLAG byte in ControlUtil
 * and ControlUtil_LeWei. Static state outlives a test, so each test sets the flag to 0 before
 * using it.
 */
package com.jaldano.sdrone.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ControlUtilTest {

	@Test
	public void bitHelpersCountFromTheRight() {
		// 0b10100001 is 161, and its bits are returned most significant first: 1,0,1,0,0,0,0,1.
		assertArrayEquals(new int[]{1, 0, 1, 0, 0, 0, 0, 1}, ControlUtil.byte2Binary((byte) 0b10100001));
		// Eight bits with only the first set make 0x80, which as a signed byte is -128.
		assertEquals(-128, ControlUtil.binary2Byte(1, 0, 0, 0, 0, 0, 0, 0));
		assertEquals(1, ControlUtil.bit2Byte((byte) 0, 0, 1));
		// With 0xFF as input, the result 127 is 0x7F, that is, 0xFF with its top bit cleared.
		assertEquals(127, ControlUtil.bit2Byte((byte) 0xFF, 7, 0));
	}

	@Test
	public void noHeadTogglesAndReportsItsState() {
		ControlUtil.CONTROL_FLAG = 0;
		// Each call flips the no-head bit, worth 32, and returns whether it is now set.
		assertTrue(ControlUtil.setFlyNoHead());
		assertEquals(32, ControlUtil.CONTROL_FLAG);
		assertFalse(ControlUtil.setFlyNoHead());
		assertEquals(0, ControlUtil.CONTROL_FLAG);
	}

	@Test
	public void leWeiKeepsItsOwnBitLayout() throws Exception {
		ControlUtil_LeWei.CONTROL_FLAG = 0;
		ControlUtil_LeWei.setFlyBack(true);
		ControlUtil_LeWei.setClickFlip(true);
		ControlUtil_LeWei.setFlyNoHead(true);
		ControlUtil_LeWei.setFixedHigh(1);
		// Each call sets a separate bit, 4, 8, 16 and 64, and together they make 92.
		assertEquals(4 | 8 | 16 | 64, ControlUtil_LeWei.CONTROL_FLAG);
		ControlUtil_LeWei.CONTROL_FLAG = 0;
		ControlUtil_LeWei.setFlyUp();
		ControlUtil_LeWei.setFlyCalibration();
		// Calibration replaces the pending up pulse and sets the sign bit.
		assertEquals(-128, ControlUtil_LeWei.CONTROL_FLAG);
		// The calibration bit is expected to clear itself after about a second, and 1100 ms waits
		// past that.
		Thread.sleep(1100);
		assertEquals(0, ControlUtil_LeWei.CONTROL_FLAG);
	}
}
