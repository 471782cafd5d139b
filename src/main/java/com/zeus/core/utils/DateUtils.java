package com.zeus.core.utils;

import java.util.Calendar;

public final class DateUtils {

    /**
     * @return now in ms; the library has no server clock, so this is the device clock
     */
    public static long getStandardTime() {
        return System.currentTimeMillis();
    }

    /**
     * @return the day of the given ms time as yyyyMMdd in the default time zone, for example 20261216
     */
    public static int getDateOfYearMonthDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
