package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** Stand-in for MPAndroidChart (not served by the registries reached here): a line's entries and colour. */
public interface ILineDataSet {
    List<Entry> getValues();

    int getColor();
}
