/*
 * Checks the detail text that the switch and goal cell models compute from their fields, with the
 * locale fixed to US English. The band family flag decides whether a period shows whole hours or
 * the minute fields, so tearDown puts it back to true.
 */
package com.zaltator.app.fragments.editor;

import static org.junit.Assert.assertEquals;

import com.zaltator.protocol.s.S_Tools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class CellModelsTest {
    @After
    public void tearDown() {
        S_Tools.is_S_OR_Z = true;
    }

    private static FuncSwitchCellModel period() {
        FuncSwitchCellModel model = new FuncSwitchCellModel();
        model.disableText = "Off";
        model.startMinue = 15;
        model.endMinuse = 30;
        model.setTimePeriod(8, 20);
        return model;
    }

    @Test
    public void wholeHourPeriodIn24And12HourMode() {
        FuncSwitchCellModel model = period();
        assertEquals("Off", model.detailText);
        model.setEnabled(true);
        // In the whole-hour family the minutes are ignored: the start shows :00 and the end :59,
        // so 8 and 20 give 08:00~20:59, and in 12-hour mode 20 becomes PM08.
        assertEquals("08:00~20:59", model.detailText);
        model.setIs12Hours(true);
        assertEquals("AM08:00~PM08:59", model.detailText);
        model.setEnabled(false);
        assertEquals("Off", model.detailText);
    }

    @Test
    public void sBandPeriodUsesTheMinuteFields() {
        S_Tools.is_S_OR_Z = false;
        FuncSwitchCellModel model = period();
        model.setEnabled(true);
        // The S family uses the start and end minutes, 15 and 30.
        assertEquals("08:15~20:30", model.detailText);
    }

    @Test
    public void goalTextIsTheValueAndItsUnit() {
        GoalCellModel model = new GoalCellModel(GoalCellModel.GoalType.STEP);
        model.goalUnit = "steps";
        model.setGoalValue(8000);
        // Value and unit are joined with no space.
        assertEquals("8000steps", model.detailText);
    }
}
