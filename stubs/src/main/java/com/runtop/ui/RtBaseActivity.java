package com.runtop.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.rtspclient.RTDeviceCmd;
import com.runtop.other.SharedPreferenceUtils;

import java.util.Locale;

/**
 * Stand-in for the camera SDK's base screen: it applies the stored language and binds to the
 * aircraft (the stand-in RTDeviceCmd).
 */
public abstract class RtBaseActivity extends Activity {

    /**
     * The aircraft once bound; null before, or when it does not answer.
     */
    public RTDeviceCmd rtDeviceCmdUtils;
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String language = SharedPreferenceUtils.getDefaultLanguage(this);
        if (language != null) {
            Resources res = getResources();
            Configuration config = res.getConfiguration();
            config.setLocale(new Locale(language, config.locale.getCountry()));
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    public abstract void OnServiceConnected();

    /**
     * Binds to the aircraft; OnServiceConnected follows on the UI thread.
     */
    public void doBund() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                rtDeviceCmdUtils = RTDeviceCmd.connect();
                OnServiceConnected();
            }
        });
    }

    public void unBund() {
        rtDeviceCmdUtils = null;
    }
}
