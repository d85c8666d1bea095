/*
 * Static getters and setters over one SharedPreferences file, each pairing a key with a default
 * value. init must run before any other call, because prefs stays null until then. The boolean
 * keys cover auto-save, right-hand mode, ring and the 720p view. The three trims default to
 * midTrim of the matching ControlUtil range, and speed is only written here.
 */
package com.jaldano.sdrone.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaldano.sdrone.activity.fpv.gosky.application.Constants;
import com.jaldano.sdrone.entity.Control;

/**
 * The saved settings and trims, kept in the preferences named Constants.PREFS_NAME.
 */
public class SaveData {

    /**
     * Shared by all methods and set only by init.
     */
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
    }

    // Trims start at mid-range, the value the settings screen's reset writes.
    private static int midTrim(Control control) {
        // This is half the span, not the middle value: a range of 0..100 gives 50, but 20..80
        // gives 30, and 0..5 rounds 2.5 up to 3.
        return Math.round((control.MAX - control.MIN) / (float) 2);
    }

    public static boolean getAutoSave() {
        return prefs.getBoolean("autoSave", true);
    }

    public static void setAutoSave(boolean autoSave) {
        // apply writes to disk in the background, but the new value can be read from prefs
        // immediately.
        prefs.edit().putBoolean("autoSave", autoSave).apply();
    }

    public static boolean getRightHand() {
        return prefs.getBoolean("rightHand", false);
    }

    public static void setRightHand(boolean rightHand) {
        prefs.edit().putBoolean("rightHand", rightHand).apply();
    }

    public static boolean getRing() {
        return prefs.getBoolean("ring", true);
    }

    public static void setRing(boolean ring) {
        prefs.edit().putBoolean("ring", ring).apply();
    }

    public static boolean getView720p() {
        return prefs.getBoolean("view720p", false);
    }

    public static void setView720p(boolean view720p) {
        prefs.edit().putBoolean("view720p", view720p).apply();
    }

    public static int getCsbhLR() {
        // Until a trim is saved, reads return the computed half-span.
        return prefs.getInt("csbhLR", midTrim(ControlUtil.FINE_TUNING_LEFT_RIGHT));
    }

    public static void setCsbhLR(int progress) {
        prefs.edit().putInt("csbhLR", progress).apply();
    }

    public static int getCsbhUD() {
        return prefs.getInt("csbhUD", midTrim(ControlUtil.FINE_TUNING_BEFORE_AFTER));
    }

    public static void setCsbhUD(int progress) {
        prefs.edit().putInt("csbhUD", progress).apply();
    }

    public static int getCsbhSP() {
        return prefs.getInt("csbhSP", midTrim(ControlUtil.FINE_TUNING_LEFT_RIGHT_TURN));
    }

    public static void setCsbhSP(int progress) {
        prefs.edit().putInt("csbhSP", progress).apply();
    }

    public static void setSpeed(int speed) {
        prefs.edit().putInt("speed", speed).apply();
    }
}
