/*
 * Checks the column arrays behind the pickers: each inner array is one wheel, and the counts and
 * end values pin down each range.
 */
package com.zaltator.protocol.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

public class PickerOptionsUtilsTest {
    @Test
    public void heightColumnsFollowTheUnit() {
        // Unit 0 runs from 80 to 240 in steps of one, 161 values, with a second column of ten;
        // unit 1 runs from 3 to 7, with a second column where index 11 holds 11.
        String[][] metric = PickerOptionsUtils.createHeightOptionsArray(0);
        assertEquals(161, metric[0].length);
        assertEquals("80", metric[0][0]);
        assertEquals("240", metric[0][160]);
        assertEquals(10, metric[1].length);
        String[][] imperial = PickerOptionsUtils.createHeightOptionsArray(1);
        assertArrayEquals(new String[]{"3", "4", "5", "6", "7"}, imperial[0]);
        assertEquals("11", imperial[1][11]);
    }

    @Test
    public void sedentaryListStartsWithZeroThenThirtyByFive() {
        // 0 comes first, then 30 to 120 in fives: 19 values, 20 in all.
        String[] times = PickerOptionsUtils.createSedentaryOptionsArray()[0];
        assertEquals(20, times.length);
        assertEquals("0", times[0]);
        assertEquals("30", times[1]);
        assertEquals("120", times[19]);
    }

    @Test
    public void notifyDurationHasAmPmColumnsOnlyInTwelveHourMode() {
        Locale locale = Locale.getDefault();
        // The AM and PM texts follow the default locale, so it is fixed to US and restored in
        // finally.
        Locale.setDefault(Locale.US);
        try {
            // Twelve-hour mode gives four columns, AM/PM and hours 1 to 12, for the start and the
            // end; 24-hour mode gives two columns of hours 0 to 23.
            String[][] twelve = PickerOptionsUtils.createNotifyDurationOptionsArray(true);
            assertEquals(4, twelve.length);
            assertArrayEquals(new String[]{"AM", "PM"}, twelve[0]);
            assertArrayEquals(new String[]{"AM", "PM"}, twelve[2]);
            assertEquals("1", twelve[1][0]);
            assertEquals("12", twelve[3][11]);
        } finally {
            Locale.setDefault(locale);
        }
        String[][] twentyFour = PickerOptionsUtils.createNotifyDurationOptionsArray(false);
        assertEquals(2, twentyFour.length);
        assertEquals(24, twentyFour[1].length);
        assertEquals("23", twentyFour[0][23]);
    }

    @Test
    public void stepsGoalHasFiftyFiveSteps() {
        String[] steps = PickerOptionsUtils.createStepsGoalOptionsArray()[0];
        // The last of the 55 values is 30000.
        assertEquals(55, steps.length);
        assertEquals("30000", steps[54]);
    }
}
