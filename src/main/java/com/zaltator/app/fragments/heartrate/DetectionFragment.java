/*
 * Heart-rate detection screen. Two buttons ask BHDataManager to read heart or blood test info, and
 * the heart-rate series from its shared instantMeasureBloodInfo is plotted on heartRateLineChart.
 * The observer is registered in onStart and removed in onStop. A notification for
 * "InstantMeasureInfo" posts a runnable that re-reads the shared info and redraws. onStart
 * requests a fresh reading when the device is connected, with the reply arriving through the
 * observer; otherwise it draws whatever info is cached.
 */
package com.zaltator.app.fragments.heartrate;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.davee.assistant.widget.NavigationBar;

import com.zaltator.app.fragments.BaseFragment;
import com.zaltator.protocol.core.BHDataManager;
import com.zaltator.protocol.core.BHUartBinder;
import com.zaltator.protocol.data.BHInstantMeasureBloodInfo;
import com.zaltator.protocol.jkvo.BaseJKVOObserver;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.cylatec.ctfit.R;

import java.util.ArrayList;

public class DetectionFragment extends BaseFragment {

    private LineChart heartRateLineChart;
    private LineChart bloodLineChart;


    /**
     * The no-argument Handler binds to the looper of the thread creating the fragment, so chart
     * updates run there rather than on whichever thread calls observeValue.
     */
    private Handler mHandler = new Handler();
    private final BaseJKVOObserver mObserver = new BaseJKVOObserver() {
        @Override
        public void observeValue(Object value, String keyPath, String string) {
            // Other key paths are ignored. The posted runnable carries no value and reads the
            // latest info when it runs.
            if (keyPath.equals("InstantMeasureInfo")) {
                mHandler.post(new UpdateDetectionRunnable());
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detection_blood;
    }

    @Override
    protected void onNavigationBarCreated(@NonNull NavigationBar bar) {
        super.onNavigationBarCreated(bar);

        bar.setTitle("检测");
        bar.setFillStatusBar(true);
    }


    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        findViewById(R.id.button_detection_heart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BHDataManager.getInstance().readHeartTestInfo();
            }
        });
        heartRateLineChart = findViewById(R.id.heartRateFragment_lineChart);
        findViewById(R.id.button_detection_blood).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BHDataManager.getInstance().readBloodTestInfo();
            }
        });
        bloodLineChart = findViewById(R.id.bloodDetectionFragment_lineChart);


        // Only the heart-rate chart is configured here.
        DetectionUtility.initHeartReatLineChar(requireContext(), heartRateLineChart);
    }

    @Override
    public void onStart() {
        super.onStart();
        BHDataManager.getInstance().addObserForDetectionBloodInfo(mObserver);
        // The observer is added just before this, so the reply to the read request is not missed.
        if (BHUartBinder.getInstance().isConnected())
        {BHDataManager.getInstance().readInstantMearsureInfo();}
        else {
            updateDetectionData(BHDataManager.getInstance().instantMeasureBloodInfo);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        BHDataManager.getInstance().removeObserverForDetectionBloodInfo(mObserver);
    }

    /**
     * A null info or null heart-rate array gives null entries, which clears the chart so its
     * no-data text shows.
     */
    private void updateDetectionData(BHInstantMeasureBloodInfo instantMeasureBloodInfo) {
        ArrayList<Entry> entries = null;
        if (null != instantMeasureBloodInfo) {
            int[] heartReats = instantMeasureBloodInfo.getHeartReats();
            entries = generateChartData(heartReats);
        }

        updateChartData(entries);
    }

    /**
     * The first call, or a chart with no datasets, builds and styles a new dataset. Later calls
     * replace the values of dataset 0 in place, so the styling is set only once.
     */
    private void updateChartData(@Nullable ArrayList<Entry> entries) {
        if (null == entries) {
            heartRateLineChart.setData(null);
            heartRateLineChart.notifyDataSetChanged();
            heartRateLineChart.invalidate();
            return;
        }

        if (null == heartRateLineChart.getData() || heartRateLineChart.getData().getDataSetCount() <= 0) {
            // create a dataset and give it a type
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            HeartRateDataSet heartRateDataSet = new HeartRateDataSet(entries, "");
            heartRateDataSet.setDrawValues(false);
            heartRateDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            heartRateDataSet.setColors(new int[]{Color.RED});
            heartRateDataSet.setHighLightColor(Color.BLACK);
            heartRateDataSet.setDrawCircles(false);
            heartRateDataSet.setLineWidth(1.2f);
            heartRateDataSet.setDrawCircleHole(false);
            heartRateDataSet.setValueTextSize(9f);
            heartRateDataSet.setDrawFilled(false);
            heartRateDataSet.setFormLineWidth(1f);
            heartRateDataSet.setFormSize(15.f);

            dataSets.add(heartRateDataSet);

            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            heartRateLineChart.setData(data);
        } else {
            // The cast holds because the only dataset ever added to this chart is the
            // HeartRateDataSet built above.
            HeartRateDataSet heartRateDataSet = (HeartRateDataSet) heartRateLineChart.getData().getDataSetByIndex(0);
            heartRateDataSet.setValues(entries);
            heartRateLineChart.getData().notifyDataChanged();
            heartRateLineChart.notifyDataSetChanged();
        }

        heartRateLineChart.animateX(700);
    }

    /**
     * Array index becomes x: [70, 72, 75] gives (0,70), (1,72), (2,75). A null array returns null,
     * and the chart is cleared.
     */
    private ArrayList<Entry> generateChartData(int[] heartReats) {
        if (null == heartReats) return null;

        ArrayList<Entry> entries = new ArrayList<>();

        for (int i = 0; i < heartReats.length; i++) {
            entries.add(new Entry(i, heartReats[i]));
        }

        return entries;
    }

    @Override
    protected boolean shouldCreateNavigationBar() {
        return true;
    }

    @Override
    public boolean shouldHideSupportNavigationBar() {
        return true;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Runnable

    private class UpdateDetectionRunnable implements Runnable {
        @Override
        public void run() {
            // Reads the shared field at run time, so several queued runs all draw the newest info.
            updateDetectionData(BHDataManager.getInstance().instantMeasureBloodInfo);
        }
    }
}
