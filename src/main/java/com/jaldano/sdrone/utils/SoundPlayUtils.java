/*
 * Loads four short sounds into one shared SoundPool and plays them by number. init must run before
 * play does anything, and calling init again releases the old pool first.
 */
package com.jaldano.sdrone.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.jaldano.sdrone.R;

/**
 * Button and trim sounds. play(1) trim step, play(2) shutter, play(3) trim at its middle,
 * play(4) button.
 */
public class SoundPlayUtils {

    private static SoundPool soundPool;
    /**
     * Slot i holds the pool id of sound number i + 1, filled in the order init loads them.
     */
    private static int[] soundIds = new int[4];

    public static void init(Context context) {
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        soundIds[0] = soundPool.load(context, R.raw.trim_step, 1);
        soundIds[1] = soundPool.load(context, R.raw.shutter, 1);
        soundIds[2] = soundPool.load(context, R.raw.trim_middle, 1);
        soundIds[3] = soundPool.load(context, R.raw.button, 1);
    }

    public static void play(int soundId) {
        if (soundPool != null) {
            // Numbers 1 to 4 map to slots 0 to 3, so any other number throws. The pool plays at
            // full volume on both sides, without looping, at normal rate.
            soundPool.play(soundIds[soundId - 1], 1, 1, 0, 0, 1);
        }
    }
}
