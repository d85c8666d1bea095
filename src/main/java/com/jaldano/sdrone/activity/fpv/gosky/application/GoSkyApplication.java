package com.jaldano.sdrone.activity.fpv.gosky.application;

import android.app.Application;

import com.jaldano.sdrone.utils.SaveData;

public class GoSkyApplication extends Application {

    @Override
    public void onCreate() {
        // Keep the super call first if setup is added here.
        super.onCreate();
        SaveData.init(this);
    }
}
