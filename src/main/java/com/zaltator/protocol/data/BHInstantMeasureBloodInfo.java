package com.zaltator.protocol.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** One instant measurement of the band: heart-rate samples taken ten seconds apart. */
public class BHInstantMeasureBloodInfo {
    public static final long SAMPLE_INTERVAL_MILLIS = 10_000L;
    private final int[] heartReats;
    private final List<Date> heartDate = new ArrayList<>();

    public BHInstantMeasureBloodInfo(Date measureDate, int[] heartReats) {
        this.heartReats = heartReats;
        for (int i = 0; i < heartReats.length; i++) {
            heartDate.add(new Date(measureDate.getTime() + i * SAMPLE_INTERVAL_MILLIS));
        }
    }

    public int[] getHeartReats() {
        return heartReats;
    }

    /** The time of each sample, the first being the measurement's date. */
    public List<Date> getHeartDate() {
        return heartDate;
    }
}
