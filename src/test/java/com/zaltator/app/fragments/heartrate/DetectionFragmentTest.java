/*
 * Checks the heart-rate chart on the detection screen against measurements from a simulated band,
 * and the helpers behind its labels. open builds and resumes a fresh MainActivity, drains the
 * looper and returns the chart; drawn reads the first data set back as y values; tap clicks a
 * measure button and drains the looper. tearDown disconnects the band and deletes stored data, so
 * each test starts with no measurement.
 */
package com.zaltator.app.fragments.heartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cylatec.ctfit.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.zaltator.app.MainActivity;
import com.zaltator.protocol.core.BHDataManager;
import com.zaltator.protocol.core.BHUartBinder;
import com.zaltator.protocol.core.SimulatedBand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetectionFragmentTest {
    private final SimulatedBand band = new SimulatedBand();
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        BHUartBinder.getInstance().disconnect();
        BHDataManager.getInstance().deleteAllUserData();
    }

    private LineChart open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().findViewById(R.id.heartRateFragment_lineChart);
    }

    /**
     * Null means the chart has no data; each entry must sit at an x equal to its index, so samples
     * are plotted one per step from 0.
     */
    private static List<Float> drawn(LineChart chart) {
        if (chart.getData() == null) return null;
        List<Float> values = new ArrayList<>();
        for (Entry entry : chart.getData().getDataSetByIndex(0).getValues()) {
            values.add(entry.getY());
            assertEquals(values.size() - 1, entry.getX(), 0f);
        }
        return values;
    }

    private void tap(int button) {
        controller.get().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBandsAnswersAreDrawnUntilTheScreenStops() {
        band.setSamples(72, 75, 180);
        BHUartBinder.getInstance().connect(band);
        // The band is connected before the activity starts, so the first screen already reads and
        // draws its samples.
        LineChart chart = open();
        assertEquals(List.of(72f, 75f, 180f), drawn(chart));

        band.setSamples(90, 95);
        tap(R.id.button_detection_heart);
        assertEquals(List.of(90f, 95f), drawn(chart));
        band.setSamples(60);
        // Both measure buttons read the band's current samples and replace the plot.
        tap(R.id.button_detection_blood);
        assertEquals(List.of(60f), drawn(chart));

        // Once the activity is paused and stopped, a new reading still happens but no longer
        // reaches the chart.
        controller.pause().stop();
        band.setSamples(100);
        BHDataManager.getInstance().readHeartTestInfo();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(60f), drawn(chart));
    }

    @Test
    public void disconnectedTheLastMeasurementOrNoDataIsShown() {
        assertNull(drawn(open()));
        BHUartBinder.getInstance().connect(band);
        band.setSamples(80, 81);
        BHDataManager.getInstance().readHeartTestInfo();
        BHUartBinder.getInstance().disconnect();
        // A new activity after disconnecting shows the last stored measurement; with nothing
        // stored, the chart has no data.
        assertEquals(List.of(80f, 81f), drawn(open()));
    }

    @Test
    public void peakTimesAndAxisLabels() {
        // The first 99 is at index 7, and at ten seconds per sample that is 70 seconds, shown as
        // 01:10; a value that is absent gives null.
        assertEquals("01:10", DetectionUtility.findValuesTimes(99, new int[]{1, 2, 3, 4, 5, 6, 7, 99, 99}));
        assertNull(DetectionUtility.findValuesTimes(99, new int[]{1, 2}));

        DetectionXAxisFormatter formatter = new DetectionXAxisFormatter();
        assertEquals("0", formatter.getFormattedValue(0f, null));
        BHUartBinder.getInstance().connect(band);
        band.setSamples(80, 81);
        BHDataManager.getInstance().readHeartTestInfo();
        // Once a measurement is stored, position 1 gets a two-line label, while 0 and 2 print the
        // plain index.
        assertEquals("9-15\n5:00", formatter.getFormattedValue(1f, null));
        assertEquals("2", formatter.getFormattedValue(2f, null));
    }
}
