package com.zaltator.protocol.core;

/**
 * The app's link to the band: requests go out to the connected band, and what the band answers
 * comes back through onDataReceived.
 */
public class BHUartBinder {
    /** A band the link is connected to. */
    public interface Band {
        void write(byte command);
    }

    static final byte CMD_INSTANT_MEASURE = 0x31;
    static final byte CMD_HEART_TEST = 0x32;
    static final byte CMD_BLOOD_TEST = 0x33;

    private static final BHUartBinder instance = new BHUartBinder();
    private volatile Band band;

    public static BHUartBinder getInstance() {
        return instance;
    }

    public void connect(Band band) {
        this.band = band;
    }

    public void disconnect() {
        band = null;
    }

    public boolean isConnected() {
        return band != null;
    }

    void send(byte command) {
        Band connected = band;
        if (connected != null) connected.write(command);
    }

    /** An instant measurement from the band: its heart-rate samples, one unsigned byte each. */
    public void onDataReceived(byte[] data) {
        int[] heartReats = new int[data.length];
        for (int i = 0; i < data.length; i++) heartReats[i] = data[i] & 0xFF;
        BHDataManager.getInstance().onInstantMeasureReceived(heartReats);
    }
}
