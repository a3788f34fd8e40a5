package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served by the registries reached here): a y axis. */
public class YAxis extends AxisBase {
    private boolean drawZeroLine;
    private boolean drawTopYLabelEntry = true;

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    public void setDrawTopYLabelEntry(boolean drawTopYLabelEntry) {
        this.drawTopYLabelEntry = drawTopYLabelEntry;
    }
}
