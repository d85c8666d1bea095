/*
 * Uses the same byte-and-pulse scheme as ControlUtil with another bit layout. Bits 0, 1 and 7 are
 * pulses that setBitAutoChange raises and that drop about a second later. Bits 2, 3, 4 and 6 hold
 * the values passed in, and bit 5 is never written here. A bit is changed through an array of
 * eight digits, most significant first, that is parsed back into a byte. Every write here holds
 * the class lock, which the pulse threads share.
 */
package com.jaldano.sdrone.utils;

import android.util.Log;

import com.jaldano.sdrone.entity.Control;

import java.math.BigInteger;

public class ControlUtil_LeWei {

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
     * Arguments must be 0 or 1 and are read most significant first as a base-2 string. byteValue
     * keeps the low eight bits, so "10000000" parses to 128 and becomes -128.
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
     * Fills from index 7 backwards, least significant bit first. For -128 the sign-keeping shift
     * feeds ones in from the left, but the eight bits read are still 1,0,0,0,0,0,0,0.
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
        // The index is 7 - pos, so pos 7 is index 0, the sign bit of the byte; setting it on 0
        // gives -128.
        binaryArray[binaryArray.length - 1 - pos] = posBinary;
        return binary2Byte(binaryArray[0], binaryArray[1], binaryArray[2], binaryArray[3]
                , binaryArray[4], binaryArray[5], binaryArray[6], binaryArray[7]);
    }

    public static void setFlyUp() {
        setBitAutoChange(0);
    }

    public static void setFlyDown() {
        setBitAutoChange(1);
    }

    public static synchronized void setFlyBack(boolean isFlyBack) {
        CONTROL_FLAG = bit2Byte(CONTROL_FLAG, 2, isFlyBack ? 1 : 0);
    }

    public static synchronized void setFlyNoHead(boolean isNoHead) {
        int bitVal = (isNoHead ? 1 : 0);
        Log.d("zsr", "isNoHead: " + isNoHead + ", bitVal = " + bitVal);
        CONTROL_FLAG = bit2Byte(CONTROL_FLAG, 4, bitVal);
    }

    public static synchronized void setClickFlip(boolean isFlip) {
        CONTROL_FLAG = bit2Byte(CONTROL_FLAG, 3, (isFlip ? 1 : 0));
    }

    public static synchronized void setFixedHigh(int fixedHigh) {
        // fixedHigh is written as the digit itself, so like the flags it must be 0 or 1.
        CONTROL_FLAG = bit2Byte(CONTROL_FLAG, 6, fixedHigh);
    }


    public static void setFlyCalibration() {
        // Pulses bit 7, which makes CONTROL_FLAG negative while it is raised.
        setBitAutoChange(7);
    }


    /**
     * Clears a still pending pulse bit before setting the new one, so at most one pulse bit is set
     * at a time. A pulse still current is cleared by its own thread after about a second.
     */
    private static synchronized void setBitAutoChange(int bit) {
        // Runs under the class lock, so the current pulse thread cannot clear its bit at the same
        // moment.
        if (controlThread != null && !controlThread.isThreadDone()) {
            System.out.println("刚才的线程未完成延时");
            CONTROL_FLAG = bit2Byte(CONTROL_FLAG, controlThread.getBit(), 0);
        }

        CONTROL_FLAG = bit2Byte(CONTROL_FLAG, bit, 1);

        // Replaced before start, so an older thread that is still sleeping finds it is no longer
        // current and leaves the byte alone.
        controlThread = new ControlThread(bit);
        controlThread.start();
    }

    /**
     * A one-shot pulse for one bit; isThreadDone turns true only after run has finished its clear
     * check.
     */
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
            // Runs even if the sleep was interrupted.
            // A newer pulse has taken over if this is no longer the current thread.
            synchronized (ControlUtil_LeWei.class) {
                if (controlThread == this) {
                    CONTROL_FLAG = bit2Byte(CONTROL_FLAG, bit, 0);
                }
            }
            isThreadDone = true;
        }
    }


}
