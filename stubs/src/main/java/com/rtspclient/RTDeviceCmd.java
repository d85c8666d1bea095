package com.rtspclient;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the aircraft, a device that can't be had here. It is the one aircraft the camera
 * SDK stand-in and the app's screens talk to. Its settings are system properties:
 * sdrone.aircraft.present (true by default; false: it answers nothing),
 * sdrone.aircraft.protocol (unset by default, or C6 or C7), sdrone.card.dir (a folder on this
 * machine that is its TF card; unset: no card), sdrone.card.size (the card's size in bytes,
 * 8 GiB by default) and sdrone.aircraft.ssid (its Wi-Fi name, sdrone-aircraft by default).
 */
public class RTDeviceCmd {

    public interface OnReplyListener {
        void onReply(byte[] data, int dataLen);
    }

    private static boolean linkUp;
    private static String ssid;
    private static String pendingSsid;
    private static boolean cardRecording;
    private static OnReplyListener replyListener;

    private RTDeviceCmd() {
    }

    public static boolean isPresent() {
        return !"false".equals(System.getProperty("sdrone.aircraft.present"));
    }

    /**
     * Opens the link; null when the aircraft does not answer.
     */
    public static synchronized RTDeviceCmd connect() {
        linkUp = isPresent();
        return linkUp ? new RTDeviceCmd() : null;
    }

    public static synchronized void disconnect() {
        linkUp = false;
    }

    public static synchronized boolean checkConnectState() {
        return linkUp;
    }

    /**
     * The flight protocol the aircraft reports: null, "C6" or "C7".
     */
    public static String getProtocolName() {
        return System.getProperty("sdrone.aircraft.protocol");
    }

    public static void setOnReplyListener(OnReplyListener listener) {
        replyListener = listener;
    }

    /**
     * The aircraft sends a text reply; it reaches the listener on the main thread.
     */
    public static void reply(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (replyListener != null) {
                    byte[] data = text.getBytes();
                    replyListener.onReply(data, data.length);
                }
            }
        });
    }

    /**
     * Asks for a picture without a card: the aircraft answers SNAP_OK and the phone saves it.
     */
    public static void snap() {
        if (checkConnectState()) {
            reply("SNAP_OK");
        }
    }

    // ---- TF card ----

    public static File getCard() {
        String dir = System.getProperty("sdrone.card.dir");
        return dir == null || !isPresent() ? null : new File(dir);
    }

    public static long getCardSize() {
        return Long.parseLong(System.getProperty("sdrone.card.size", String.valueOf(8L << 30)));
    }

    public static File[] listCardFiles() {
        File card = getCard();
        File[] files = card == null ? null : card.listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    public static long usedCardSpace() {
        long used = 0;
        for (File file : listCardFiles()) {
            used += file.length();
        }
        return used;
    }

    public static boolean copyCardFile(File file, File toFolder) {
        toFolder.mkdirs();
        try (InputStream in = new FileInputStream(file);
             OutputStream out = new FileOutputStream(new File(toFolder, file.getName()))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteCardFile(File file) {
        return getCard() != null && file.delete();
    }

    public static boolean formatCard() {
        if (getCard() == null) {
            return false;
        }
        for (File file : listCardFiles()) {
            file.delete();
        }
        return true;
    }

    public static boolean takeCardPicture() {
        File card = getCard();
        return card != null && writeFrame(new File(card, "IMG_" + stamp() + ".jpg"), false);
    }

    /**
     * Starts or stops recording on the card; true while it records.
     */
    public static synchronized boolean toggleCardRecord() {
        File card = getCard();
        cardRecording = card != null && !cardRecording;
        if (cardRecording) {
            writeFrame(new File(card, "VID_" + stamp() + ".mjpeg"), false);
        }
        return cardRecording;
    }

    public static boolean isCardRecording() {
        return cardRecording;
    }

    // ---- Wi-Fi name and reset ----

    /**
     * The aircraft's Wi-Fi name, or null when it does not answer.
     */
    public static synchronized String getWifiName() {
        if (!isPresent()) {
            return null;
        }
        return ssid != null ? ssid : System.getProperty("sdrone.aircraft.ssid", "sdrone-aircraft");
    }

    /**
     * Takes a new Wi-Fi name; it is used after the next reset.
     */
    public static synchronized boolean setWifiName(String name) {
        if (!isPresent() || name == null || name.isEmpty()) {
            return false;
        }
        pendingSsid = name;
        return true;
    }

    public static synchronized boolean reset() {
        if (!isPresent()) {
            return false;
        }
        if (pendingSsid != null) {
            ssid = pendingSsid;
            pendingSsid = null;
        }
        linkUp = false;
        return true;
    }

    // ---- camera ----

    /**
     * Writes the camera's current frame, a plain placeholder picture, as a JPEG.
     */
    public static boolean writeFrame(File file, boolean append) {
        Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(55, 71, 79));
        try (OutputStream out = new FileOutputStream(file, append)) {
            return frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            frame.recycle();
        }
    }

    public static String stamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }
}
