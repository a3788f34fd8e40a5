package com.zaltator.app.fragments.heartrate;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** The heart-rate line of the detection chart. */
public class HeartRateDataSet extends LineDataSet {
    public HeartRateDataSet(List<Entry> values, String label) {
        super(values, label);
    }
}
