package com.zaltator.app.fragments.chart;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;

/** Chart set-up that the app's charts share. */
public class ChartUtility {
    public static void initGeneralChart(Context context, LineChart lineChart) {
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.getDescription().setEnabled(false);
    }
}
