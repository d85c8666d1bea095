package com.runtop.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rtspclient.RTDeviceCmd;
import com.runtop.presenter.RtLivePlayPresenter;

/**
 * Stand-in for the camera SDK's live view screen. It builds its screen in code: the video
 * (a plain placeholder frame, nothing is decoded), its own photo and split screen buttons, and
 * rtLayoutPreView for the subclass's overlay. It reports the stream, the aircraft's replies and
 * the recording through the callBack_ methods.
 */
public class RtLivePlayActivity extends RtBaseActivity implements View.OnClickListener {

    public FrameLayout rtLayoutPreView;
    public Button rtBtnTakePic;
    public Button rtBtnSplitScreen;
    public RtLivePlayPresenter rtPresenter;
    private LinearLayout buttons;
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (RTDeviceCmd.checkConnectState()) {
                WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                callBack_getWifiSignal(WifiManager.calculateSignalLevel(wifi.getConnectionInfo().getRssi(), 5));
            }
            handler.postDelayed(this, 1000);
        }
    };

    private RTDeviceCmd.OnReplyListener replyListener = new RTDeviceCmd.OnReplyListener() {
        @Override
        public void onReply(byte[] data, int dataLen) {
            callBack_rvsData(data, dataLen);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rtLayoutPreView = new FrameLayout(this);
        LinearLayout frames = new LinearLayout(this);
        View left = new View(this);
        View right = new View(this);
        left.setBackgroundColor(Color.rgb(55, 71, 79));
        right.setBackgroundColor(Color.rgb(55, 71, 79));
        right.setVisibility(View.GONE);
        frames.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        frames.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        rtLayoutPreView.addView(frames);

        buttons = new LinearLayout(this);
        rtBtnTakePic = new Button(this);
        rtBtnTakePic.setText("PHOTO");
        rtBtnSplitScreen = new Button(this);
        rtBtnSplitScreen.setText("3D");
        buttons.addView(rtBtnTakePic);
        buttons.addView(rtBtnSplitScreen);
        rtLayoutPreView.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        rtBtnTakePic.setOnClickListener(this);
        rtBtnSplitScreen.setOnClickListener(this);
        setContentView(rtLayoutPreView);

        rtPresenter = new RtLivePlayPresenter(this, frames, right);
        callBack_getProtocolName(RTDeviceCmd.getProtocolName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        RTDeviceCmd.setOnReplyListener(replyListener);
        rtPresenter.onRetry();
        callBack_loading();
        handler.post(new Runnable() {
            @Override
            public void run() {
                rtDeviceCmdUtils = RTDeviceCmd.connect();
                callBack_loadEnd(rtDeviceCmdUtils != null);
                if (rtPresenter.isHaveSDCard()) {
                    callBack_isSDCardRecord(RTDeviceCmd.isCardRecording());
                }
            }
        });
        handler.postDelayed(ticker, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(ticker);
        RTDeviceCmd.setOnReplyListener(null);
        RTDeviceCmd.disconnect();
    }

    @Override
    public void OnServiceConnected() {
    }

    /**
     * Hides the SDK's own buttons.
     */
    public void hideUI() {
        buttons.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == rtBtnTakePic && RTDeviceCmd.checkConnectState()) {
            if (rtPresenter.isHaveSDCard()) {
                callBack_setTakePicState(RTDeviceCmd.takeCardPicture());
            } else {
                RTDeviceCmd.snap();
            }
        } else if (v == rtBtnSplitScreen) {
            rtPresenter.switchSplitScreen();
        }
    }

    public void callBack_getProtocolName(String s) {
    }

    public void callBack_loading() {
    }

    public void callBack_loadEnd(boolean isSuccess) {
    }

    public void callBack_getWifiSignal(int level) {
    }

    public void callBack_getSaveFrameCount(int frameNum) {
    }

    public void callBack_rvsData(byte[] data, int dataLen) {
    }

    public void callBack_setTakePicState(boolean isSuccess) {
    }

    public void callBack_isSDCardRecord(boolean isRecord) {
    }

    public void callBack_setRecordState(boolean isSuccess, boolean isRecord) {
    }
}
