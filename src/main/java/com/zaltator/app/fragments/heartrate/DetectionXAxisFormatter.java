/*
 * Labels the x axis with a fixed literal when the cached info has a heart date at that position,
 * and with the plain position number otherwise.
 */
package com.zaltator.app.fragments.heartrate;

import com.zaltator.protocol.core.BHDataManager;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class DetectionXAxisFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates, so 2.7 is labelled as position 2.
        int position = (int) value;

        if (BHDataManager.getInstance().instantMeasureBloodInfo != null
                && BHDataManager.getInstance().instantMeasureBloodInfo.getHeartDate().size() - 1 >= position){
            return "9-15\n5:00";
        }
        return position + "";
    }
}
