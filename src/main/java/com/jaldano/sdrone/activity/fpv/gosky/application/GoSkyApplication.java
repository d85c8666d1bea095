/*
 * Runs once at application start. It initializes SaveData with this application, then sets the
 * library's customer ID and its folder names.
 */
package com.jaldano.sdrone.activity.fpv.gosky.application;

import android.app.Application;

import com.dash.Const;
import com.jaldano.sdrone.utils.SaveData;

public class GoSkyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SaveData.init(this);
        // 设置客户ID和文件夹
        Const.setCustomerID("0x46525F014600");
        Const.setFileFolder("FR_18", "FR_18_video", "FR_18_image");
    }
}
