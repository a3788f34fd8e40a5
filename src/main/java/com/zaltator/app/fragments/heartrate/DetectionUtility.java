/*
 * Static chart helpers for detection. One configures a line chart for heart rate, with fixed axes,
 * a bpm marker and a custom x-axis formatter. The other turns the first sample equal to a given
 * value into a minutes:seconds label, with samples taken as 10 seconds apart.
 */
package com.zaltator.app.fragments.heartrate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltator.app.fragments.chart.BalloonMarker;
import com.zaltator.app.fragments.chart.ChartUtility;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.cylatec.ctfit.R;

public class DetectionUtility extends ChartUtility {
    public  static final int BLOOD_MAX = 180;
    public static final int BLOOD_MIN = 40;


    /**
     * Calls the shared base setup first; the settings after it override the base where they
     * overlap.
     */
    public static void initHeartReatLineChar(Context context, LineChart lineChart){
        initGeneralChart(context, lineChart);
        lineChart.setNoDataText(context.getString(R.string.heartrate_no_data));
        lineChart.setNoDataTextColor(Color.BLACK);

        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(true);


        // no description text
        lineChart.getDescription().setEnabled(false);

        // enable touch gestures
        lineChart.setTouchEnabled(true);

        // enable dragging, disable scaling
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);


        lineChart.setPinchZoom(false);

        lineChart.setScaleYEnabled(false);

        lineChart.setExtraLeftOffset(12f);
        lineChart.setExtraRightOffset(12f);
        lineChart.setExtraBottomOffset(12f);

        BalloonMarker mv = new BalloonMarker(context);
        mv.setFormat("%.0f");
        mv.setSuffix(context.getText(R.string.unit_bpm));
        // Set the marker to the chart
        lineChart.setMarker(mv);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.BLACK);
        // A forced count of 7 over the fixed range 0..6 puts one label on each integer position.
        // Points with x above 6 fall outside the visible range.
        xAxis.setLabelCount(7, true);
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(6);
        xAxis.setValueFormatter(new DetectionXAxisFormatter());

        YAxis rightYAxis = lineChart.getAxisRight();
        rightYAxis.setEnabled(false);

        YAxis leftYAxis = lineChart.getAxisLeft();
        leftYAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftYAxis.setDrawLimitLinesBehindData(true);
        leftYAxis.setDrawZeroLine(true);
        leftYAxis.setDrawTopYLabelEntry(true);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setDrawAxisLine(true);
        leftYAxis.setTextColor(Color.BLACK);
        leftYAxis.setDrawLabels(true);
        leftYAxis.setLabelCount(5, true);
        // The y range is 40 to 200, and a forced 5 labels gives steps of 40: 40, 80, 120, 160,
        // 200.
        leftYAxis.setAxisMaximum(DetectionUtility.BLOOD_MAX + 20);
        leftYAxis.setAxisMinimum(DetectionUtility.BLOOD_MIN);
        lineChart.getLegend().setEnabled(false);
    }


    @Nullable
    public static String findValuesTimes(int yMax, @NonNull int[] values) {
        for (int i = 0; i < values.length; i++) {
            if (yMax == values[i]) {
                return indexToTimeStr(i);
            }
        }
        return null;
    }


    @SuppressLint("DefaultLocale")
    private static String indexToTimeStr(int i) {
        // Each index is 10 seconds. For example, i = 7 gives 70 seconds, so "01:10".
        int totalSeconds = i * 10;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }
}
