package com.ellevio.ansarussd.calendar;

import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.ULocale;

/**
 * Converts a Gregorian date to the Iranian (Jalali) calendar, through ICU's Persian calendar.
 */
public class JalaliCalendarUtil {

    private final Calendar iranian = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));

    /**
     * month runs from 1 (January) to 12.
     */
    public void setGregorianDate(int year, int month, int day) {
        GregorianCalendar gregorian = new GregorianCalendar(iranian.getTimeZone());
        gregorian.clear();
        gregorian.set(year, month - 1, day, 12, 0);
        iranian.setTime(gregorian.getTime());
    }

    /**
     * The date as year/month/day without padding, such as "1395/3/9".
     */
    public String getIranianDate() {
        return iranian.get(Calendar.YEAR) + "/" + (iranian.get(Calendar.MONTH) + 1) + "/" + iranian.get(Calendar.DAY_OF_MONTH);
    }
}
