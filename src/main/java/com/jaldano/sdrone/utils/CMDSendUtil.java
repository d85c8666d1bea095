package com.jaldano.sdrone.utils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Sends the control packets to the aircraft over UDP, each value as one byte. The address and
 * port are the system properties sdrone.cmd.host and sdrone.cmd.port.
 */
public class CMDSendUtil {

    private static DatagramSocket socket;

    public static synchronized boolean connect() {
        disconnect();
        try {
            InetAddress address = InetAddress.getByName(System.getProperty("sdrone.cmd.host", "192.168.99.1"));
            int port = Integer.parseInt(System.getProperty("sdrone.cmd.port", "8090"));
            socket = new DatagramSocket();
            socket.connect(address, port);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            disconnect();
            return false;
        }
    }

    public static synchronized boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    public static synchronized void send(int[] cmd) {
        if (socket == null) {
            return;
        }
        byte[] data = new byte[cmd.length];
        for (int i = 0; i < cmd.length; i++) {
            data[i] = (byte) cmd[i];
        }
        try {
            socket.send(new DatagramPacket(data, data.length));
        } catch (Exception e) {
            // A dropped link is reconnected by the send loop.
            e.printStackTrace();
            disconnect();
        }
    }

    public static synchronized void disconnect() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
