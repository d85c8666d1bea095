/*
 * Keeps one control byte, CONTROL_FLAG, whose bits the setters raise or clear by position, 0 being
 * the least significant. Bits 0, 1, 2 and 4 are pulses: setBitAutoChange raises one, and a
 * ControlThread clears it about a second later. Bits 3, 5 and 6 keep the value they were set to. A
 * bit is changed by turning the byte into an array of eight digits, replacing one digit and
 * parsing the digits back. Every write here holds the class lock, which the pulse threads also
 * take before clearing.
 */
package com.jaldano.sdrone.utils;

import android.util.Log;

import com.jaldano.sdrone.entity.Control;

import java.math.BigInteger;

public class ControlUtil {

    public static Control CONTROL_LEFT_RIGHT = new Control(0, 128, 255);
    public static Control CONTROL_BEFORE_AFTER = new Control(0, 128, 255);
    public static Control CONTROL_LEFT_RIGHT_TURN = new Control(0, 128, 255);
    public static Control CONTROL_ACCELERATOR = new Control(0, 128, 255);
    public static Control FINE_TUNING_LEFT_RIGHT = new Control(14, 64, 114);
    public static Control FINE_TUNING_BEFORE_AFTER = new Control(14, 64, 114);
    public static Control FINE_TUNING_LEFT_RIGHT_TURN = new Control(14, 64, 114);

    public static byte CONTROL_FLAG = 0b00000000;
    static ControlThread controlThread;

    /**
     * Each argument must be 0 or 1, most significant first, because the digits are joined and
     * parsed in base 2. Example: 1,0,0,0,0,0,0,1 gives "10000001", which is 129, and its byteValue
     * is -127.
     */
    public static byte binary2Byte(int first, int second, int third, int fourth, int fifth, int sixth, int seventh, int eighth) {

        StringBuffer buffer = new StringBuffer();
        buffer.append(first);
        buffer.append(second);
        buffer.append(third);
        buffer.append(fourth);
        buffer.append(fifth);
        buffer.append(sixth);
        buffer.append(seventh);
        buffer.append(eighth);

        return new BigInteger(buffer.toString(), 2).byteValue();
    }

    /**
     * Index 0 gets the most significant bit and index 7 the least, the order binary2Byte expects.
     * Example: 5 gives 0,0,0,0,0,1,0,1.
     */
    public static int[] byte2Binary(byte b) {
        int[] binary = new int[8];

        for (int i = 7; i >= 0; i--) {
            //从最右边开始，取出一个二进制位的值。与1取与，自己本身值不变
            binary[i] = b & 1;
            //向右移一位
            b = (byte) (b >> 1);
        }

        return binary;
    }

    /**
     * 将字节，某固定位设置为固定的值
     *
     * @param b         字节
     * @param pos       从右往左数的第几位，即 0为二进制的最后一位
     * @param posBinary 位二进制的值
     */
    public static byte bit2Byte(byte b, int pos, int posBinary) {
        int[] binaryArray = byte2Binary(b);


        // pos counts from the right, so pos 3 lands on index 4, and a pos outside 0..7 throws
        // ArrayIndexOutOfBoundsException. Example: byte 0, pos 3, value 1 gives 00001000, which is
        // 8.
        binaryArray[binaryArray.length - 1 - pos] = posBinary;
        return binary2Byte(binaryArray[0], binaryArray[1], binaryArray[2], binaryArray[3]
                , binaryArray[4], binaryArray[5], binaryArray[6], binaryArray[7]);
    }

    public static void setFlyStop() {
        setBitAutoChange(0);
    }

    public static void setFlyUp() {
        setBitAutoChange(1);
    }

    public static void setFlyDown() {
        setBitAutoChange(2);
    }

    public static synchronized void setFlyBack(boolean isOpen) {
        CONTROL_FLAG = bit2Byte(CONTROL_FLAG, 3, isOpen ? 1 : 0);
    }

    public static void setFlyCalibration() {
        setBitAutoChange(4);
    }

    //切换没头模式，开启时返回true，关闭时返回false
    public static synchronized boolean setFlyNoHead() {
        // Index 2 of the array is bit 5 (7 - 5), the same bit the toggle writes.
        int[] binaryArray = byte2Binary(CONTROL_FLAG);
        boolean isNoHeadOpen = binaryArray[2] == 1;
        CONTROL_FLAG = bit2Byte(CONTROL_FLAG, 5, isNoHeadOpen ? 0 : 1);
        return !isNoHeadOpen;
    }

    public static synchronized void setFlyNoHead(boolean isNohead) {
        CONTROL_FLAG = bit2Byte(CONTROL_FLAG, 5, isNohead ? 1 : 0);
    }

    public static synchronized void setFly360Roll(boolean isOpen) {
        CONTROL_FLAG = bit2Byte(CONTROL_FLAG, 6, isOpen ? 1 : 0);
    }


    private static synchronized void setBitAutoChange(int bit) {
        // Only one pulse bit is kept up at a time. The bit of an unfinished earlier pulse is
        // cleared here, and because controlThread is then replaced, that thread leaves the byte
        // alone when it wakes.
        if (controlThread != null && !controlThread.isThreadDone()) {
            System.out.println("刚才的线程未完成延时");
            CONTROL_FLAG = bit2Byte(CONTROL_FLAG, controlThread.getBit(), 0);
        }

        CONTROL_FLAG = bit2Byte(CONTROL_FLAG, bit, 1);
        controlThread = new ControlThread(bit);
        controlThread.start();
    }

    /**
     * Only logs the value and leaves CONTROL_FLAG unchanged.
     */
    public static void setLight(boolean isOpen) {
        Log.d("isOpen", "" + (isOpen ? 1 : 0));
    }

    static class ControlThread extends Thread implements Runnable {

        private int bit;
        private boolean isThreadDone;

        public int getBit() {
            return bit;
        }

        public ControlThread(int bit) {
            this.bit = bit;
            this.isThreadDone = false;
        }

        public boolean isThreadDone() {

            return isThreadDone;
        }

        @Override
        public void run() {
            try {
                sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A newer pulse has taken over if this is no longer the current thread.
            synchronized (ControlUtil.class) {
                // Takes the same lock as the static synchronized setters, so this clear cannot
                // interleave with setBitAutoChange.
                if (controlThread == this) {
                    CONTROL_FLAG = bit2Byte(CONTROL_FLAG, bit, 0);
                }
            }
            // Set after the clear, so setBitAutoChange treats the pulse as pending until its bit
            // is down.
            isThreadDone = true;
        }
    }

}
