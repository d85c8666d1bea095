package com.runtop.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.dash.Const;
import com.rtspclient.RTDeviceCmd;
import com.runtop.ui.RtLivePlayActivity;

import java.io.File;

/**
 * Stand-in for the camera SDK's live view presenter: pictures and recordings on the phone or on
 * the aircraft's card, split screen and image rotation of the placeholder video.
 */
public class RtLivePlayPresenter {

    private static final int FPS = 25;

    private RtLivePlayActivity activity;
    private View video;
    private View secondFrame;
    private Handler handler = new Handler(Looper.getMainLooper());
    private File recordFile;
    private long recordStart;
    private boolean isRetryAndStopRec;
    private boolean is3dFullScreen;
    private int rotation;

    // About once a second while a phone recording runs: the frame saved and the frames so far.
    private Runnable frameTicker = new Runnable() {
        @Override
        public void run() {
            if (recordFile != null) {
                RTDeviceCmd.writeFrame(recordFile, true);
                activity.callBack_getSaveFrameCount((int) ((SystemClock.uptimeMillis() - recordStart) * FPS / 1000));
                handler.postDelayed(this, 1000);
            }
        }
    };

    public RtLivePlayPresenter(RtLivePlayActivity activity, View video, View secondFrame) {
        this.activity = activity;
        this.video = video;
        this.secondFrame = secondFrame;
    }

    public int getFps() {
        return FPS;
    }

    public boolean isHaveSDCard() {
        return RTDeviceCmd.getCard() != null;
    }

    /**
     * Saves the current frame in the phone's image folder.
     */
    public boolean takePicToPhone() {
        File folder = Const.getImageFolder();
        return folder != null && (folder.isDirectory() || folder.mkdirs())
                && RTDeviceCmd.writeFrame(new File(folder, "IMG_" + RTDeviceCmd.stamp() + ".jpg"), false);
    }

    /**
     * Without a card: starts (1) or stops (0) a recording into the phone's video folder, -1 when
     * it can't be written. With a card: starts or stops the card's recording and reports it
     * through callBack_setRecordState; returns -1.
     */
    public int videoRecord() {
        if (isHaveSDCard()) {
            final boolean isRecord = RTDeviceCmd.toggleCardRecord();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.callBack_setRecordState(true, isRecord);
                }
            });
            return -1;
        }
        if (recordFile != null) {
            stopRecord();
            return 0;
        }
        File folder = Const.getVideoFolder();
        if (folder == null || !(folder.isDirectory() || folder.mkdirs())) {
            return -1;
        }
        File file = new File(folder, "VID_" + RTDeviceCmd.stamp() + ".mjpeg");
        if (!RTDeviceCmd.writeFrame(file, false)) {
            return -1;
        }
        recordFile = file;
        recordStart = SystemClock.uptimeMillis();
        handler.postDelayed(frameTicker, 1000);
        return 1;
    }

    public boolean isRecordOn() {
        return recordFile != null;
    }

    private void stopRecord() {
        recordFile = null;
        handler.removeCallbacks(frameTicker);
    }

    /**
     * Whether a phone recording stops when the stream has to be retried.
     */
    public void setIsRetryAndStopRec(boolean isRetryAndStopRec) {
        this.isRetryAndStopRec = isRetryAndStopRec;
    }

    /**
     * Whether split screen fills the whole screen (3D glasses) or keeps the aspect.
     */
    public void setIs3dFullScreen(boolean is3dFullScreen) {
        this.is3dFullScreen = is3dFullScreen;
    }

    public boolean isSpliteScreen() {
        return secondFrame.getVisibility() == View.VISIBLE;
    }

    public void switchSplitScreen() {
        secondFrame.setVisibility(isSpliteScreen() ? View.GONE : View.VISIBLE);
        video.setScaleY(isSpliteScreen() && !is3dFullScreen ? 0.5f : 1f);
    }

    /**
     * Turns the image upside down or back; returns 1 when turned.
     */
    public int rotationImage() {
        rotation = 1 - rotation;
        video.setRotation(rotation * 180);
        return rotation;
    }

    /**
     * The stream was lost and is started again.
     */
    public void onRetry() {
        if (isRetryAndStopRec) {
            stopRecord();
        }
    }
}
