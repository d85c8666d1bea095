package com.runtop.presenter;

import android.os.Handler;
import android.os.Looper;

import com.rtspclient.RTDeviceCmd;
import com.runtop.presenter.inter.RtSettingMemoryView;

import java.io.File;

/**
 * Stand-in for the camera SDK's TF card presenter: asks the aircraft about its card and reports
 * the space on the UI thread.
 */
public class RtSettingMemoryPresenter {

    private RtSettingMemoryView view;
    private RTDeviceCmd rtDeviceCmdUtils;
    private Handler handler = new Handler(Looper.getMainLooper());

    public RtSettingMemoryPresenter(RtSettingMemoryView view) {
        this.view = view;
    }

    public void setRtDeviceCmdUtils(RTDeviceCmd rtDeviceCmdUtils) {
        this.rtDeviceCmdUtils = rtDeviceCmdUtils;
        getSDSpace();
    }

    public void formatSD() {
        if (rtDeviceCmdUtils != null) {
            RTDeviceCmd.formatCard();
            getSDSpace();
        }
    }

    public void dettach() {
        view = null;
    }

    private void getSDSpace() {
        if (rtDeviceCmdUtils == null) {
            return;
        }
        File card = RTDeviceCmd.getCard();
        final int error;
        final double space;
        final double totalSpace;
        if (card == null || !card.exists()) {
            error = 0x03;
            space = 0;
            totalSpace = 0;
        } else if (!card.isDirectory()) {
            error = 0x10;
            space = 0;
            totalSpace = 0;
        } else {
            error = 0;
            space = RTDeviceCmd.usedCardSpace() * 100.0 / RTDeviceCmd.getCardSize();
            totalSpace = RTDeviceCmd.getCardSize() / (double) (1L << 30);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.getSDSpaceCallBack(error, space, totalSpace);
                }
            }
        });
    }
}
