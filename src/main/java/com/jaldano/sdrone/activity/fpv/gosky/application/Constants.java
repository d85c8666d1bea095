package com.jaldano.sdrone.activity.fpv.gosky.application;

public class Constants {

    // Whether videos are played in the app's own player
    public static final boolean USE_INTERNAL_VIDEO_PLAYER = false;

    // Whether photos are shown in the app's own viewer
    public static final boolean USE_INTERNAL_PHOTO_VIEWER = false;

    public static final int SEND_COMMAND_INTERVAL = 40;         // send command every 40ms

    public static final String SERVER_ADDRESS = "192.168.1.1";
    public static final int SERVER_PORT = 7070;
    /**
     * The stream URL is built from the server address and port, so changing either changes where
     * video is read from.
     */
    public static final String RTSP_ADDRESS = "rtsp://" + SERVER_ADDRESS + ":" + SERVER_PORT + "/" + "webcam";

    public static final String PREFS_NAME = "Prefs";
}
