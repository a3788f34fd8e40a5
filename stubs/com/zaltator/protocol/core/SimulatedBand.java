package com.zaltator.protocol.core;

/**
 * Stand-in for the band (a device): connected to BHUartBinder in place of a real band, it answers
 * every request with the heart-rate samples it was last given, through
 * BHUartBinder.onDataReceived, the path a real band's answer takes.
 */
public class SimulatedBand implements BHUartBinder.Band {
    private byte[] samples = new byte[0];

    public void setSamples(int... heartReats) {
        byte[] data = new byte[heartReats.length];
        for (int i = 0; i < heartReats.length; i++) data[i] = (byte) heartReats[i];
        samples = data;
    }

    @Override
    public void write(byte command) {
        BHUartBinder.getInstance().onDataReceived(samples.clone());
    }
}
