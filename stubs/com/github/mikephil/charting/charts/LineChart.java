package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Stand-in for MPAndroidChart's LineChart (not served by the registries reached here). It keeps
 * what it is given and draws the no-data text, or each data set as straight segments through its
 * entries, scaled to the ranges of the x axis and the left axis; no labels, grid, marker or animation.
 */
public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;
    private MarkerView marker;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.BLACK;
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private float extraLeftOffset;
    private float extraRightOffset;
    private float extraBottomOffset;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * Only redraws at once, whereas MPAndroidChart animates the lines in along x over
     * durationMillis.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    public void setNoDataTextColor(int noDataTextColor) {
        this.noDataTextColor = noDataTextColor;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public void setDrawBorders(boolean drawBorders) {
        this.drawBorders = drawBorders;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setScaleYEnabled(boolean scaleYEnabled) {
        this.scaleYEnabled = scaleYEnabled;
    }

    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    /**
     * Used as raw pixels in onDraw, whereas MPAndroidChart converts extra offsets from dp.
     */
    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A LineData with no sets also shows the no-data text here, whereas MPAndroidChart shows
        // it only when no data is set.
        if (data == null || data.getDataSetCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(noDataTextColor);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float width = getWidth() - extraLeftOffset - extraRightOffset;
        float height = getHeight() - extraBottomOffset;
        // The ranges come only from the axes, which default to 0 to 100 unless set, unlike
        // MPAndroidChart, which fits an unset range to the data. Clamping to at least 1 keeps
        // equal bounds from dividing by zero; for example, min 5 and max 5 give 1.
        float xRange = Math.max(xAxis.getAxisMaximum() - xAxis.getAxisMinimum(), 1f);
        float yRange = Math.max(axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum(), 1f);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet dataSet = data.getDataSetByIndex(i);
            Path path = new Path();
            for (Entry entry : dataSet.getValues()) {
                float x = extraLeftOffset + (entry.getX() - xAxis.getAxisMinimum()) / xRange * width;
                float y = height - (entry.getY() - axisLeft.getAxisMinimum()) / yRange * height;
                if (path.isEmpty()) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            paint.setColor(dataSet.getColor());
            canvas.drawPath(path, paint);
        }
    }
}
