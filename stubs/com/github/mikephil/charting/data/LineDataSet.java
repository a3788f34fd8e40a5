package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served by the registries reached here): a line's entries and
 * the styling it is given; the stand-in chart draws every mode as straight segments in the first colour.
 */
public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private List<Entry> values;
    private final String label;
    private Mode mode = Mode.LINEAR;
    private int[] colors = {Color.BLUE};
    private int highLightColor;
    private boolean drawValues = true;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private float lineWidth = 1f;
    private float valueTextSize;
    private float formLineWidth;
    private float formSize;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    @Override
    public List<Entry> getValues() {
        return values;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    @Override
    public int getColor() {
        return colors[0];
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setHighLightColor(int highLightColor) {
        this.highLightColor = highLightColor;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
        this.drawCircleHole = drawCircleHole;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    /**
     * Kept exactly as given and never drawn with, unlike MPAndroidChart, which clamps the width to
     * 0 to 10 and converts it from dp.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void setFormLineWidth(float formLineWidth) {
        this.formLineWidth = formLineWidth;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }
}
