package com.runtop.other;

import android.content.Context;

/**
 * Stand-in for the camera SDK's stored settings: the language its screens use.
 */
public class SharedPreferenceUtils {

    private static final String PREFS = "rt_sdk";

    public static void setDefaultLanguage(Context context, String language) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("language", language).apply();
    }

    public static String getDefaultLanguage(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("language", null);
    }
}
