package com.runtop.other;

import java.util.Locale;

/**
 * Stand-in for the camera SDK's time helper.
 */
public class SystemUtils {

    /**
     * Seconds as "HH:MM:SS".
     */
    public static String getTimerByPts(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
