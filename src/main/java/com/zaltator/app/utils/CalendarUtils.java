package com.zaltator.app.utils;

import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {
    /** Today at hour:minute:00. */
    public static Date dateFromHour(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
