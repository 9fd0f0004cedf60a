package app.core;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class DateUtils {
    /**
     * Shared SimpleDateFormat, which is not thread-safe. Concurrent isSameDay calls can corrupt
     * the formatted output.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());

    /**
     * Compares calendar dates in the default time zone through formatted strings. Two instants a
     * minute apart across midnight count as different days.
     */
    public static boolean isSameDay(long firstMillis, long secondMillis) {
        Calendar firstDay = Calendar.getInstance();
        firstDay.setTimeInMillis(firstMillis);
        Calendar secondDay = Calendar.getInstance();
        secondDay.setTimeInMillis(secondMillis);
        SimpleDateFormat simpleDateFormat = dateFormat;
        return Intrinsics.areEqual(simpleDateFormat.format(firstDay.getTime()), simpleDateFormat.format(secondDay.getTime()));
    }

    /**
     * Whether at least {@code days} days have passed since the stored day of the year; a stored day
     * later than today counts as last year's.
     */
    public static boolean isDaysPassed(int dayOfYear, int days) {
        Calendar today = Calendar.getInstance();
        int passed = today.get(Calendar.DAY_OF_YEAR) - dayOfYear;
        if (passed < 0) {
            Calendar lastYear = Calendar.getInstance();
            lastYear.add(Calendar.YEAR, -1);
            passed += lastYear.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return passed >= days;
    }
}
