package com.dash;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for the camera SDK's settings: the customer ID and the phone folders where pictures
 * and videos go (root, and below it the video and image folders, on the phone's storage).
 */
public class Const {

    private static String customerId;
    private static String rootFolder;
    private static String videoFolder;
    private static String imageFolder;

    public static void setCustomerID(String id) {
        customerId = id;
    }

    public static void setFileFolder(String root, String video, String image) {
        rootFolder = root;
        videoFolder = video;
        imageFolder = image;
    }

    /**
     * Null until setFileFolder names it.
     */
    public static File getVideoFolder() {
        return rootFolder == null ? null : new File(new File(Environment.getExternalStorageDirectory(), rootFolder), videoFolder);
    }

    public static File getImageFolder() {
        return rootFolder == null ? null : new File(new File(Environment.getExternalStorageDirectory(), rootFolder), imageFolder);
    }
}
