// Stand-in for saman.zamani.persiandate.PersianDate (PersianDate library, not served here).
// Turns a time in milliseconds into its Solar Hijri (Jalali) year, month and day, on the
// device's time zone.
package saman.zamani.persiandate;

import java.util.TimeZone;

public class PersianDate {

    private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;
    /** 1 Farvardin 1349 fell on 21 March 1970, day 79 after 1 January 1970. */
    private static final int ANCHOR_YEAR = 1349;
    private static final long ANCHOR_EPOCH_DAY = 79;

    private int shYear;
    private int shMonth;
    private int shDay;

    public PersianDate(Long timeInMilliSecond) {
        long millis = timeInMilliSecond;
        long local = millis + TimeZone.getDefault().getOffset(millis);
        long epochDay = local / MILLIS_PER_DAY;
        if (local % MILLIS_PER_DAY < 0) {
            epochDay--;
        }
        setFromEpochDay(epochDay);
    }

    private void setFromEpochDay(long epochDay) {
        int year = ANCHOR_YEAR;
        long days = epochDay - ANCHOR_EPOCH_DAY;
        while (days < 0) {
            year--;
            days += yearLength(year);
        }
        while (days >= yearLength(year)) {
            days -= yearLength(year);
            year++;
        }
        shYear = year;
        // The first six months have 31 days, the next five 30, the last 29 or 30.
        if (days < 6 * 31) {
            shMonth = (int) (days / 31) + 1;
            shDay = (int) (days % 31) + 1;
        } else {
            days -= 6 * 31;
            shMonth = (int) (days / 30) + 7;
            shDay = (int) (days % 30) + 1;
        }
    }

    /**
     * The 33-year arithmetic rule: 8 leap years in each 33 (years 1, 5, 9, 13, 17, 22, 26 and 30
     * of a cycle). It matches the observed calendar for the years this app meets.
     */
    private static boolean isLeap(int year) {
        return ((25L * year + 11) % 33 + 33) % 33 < 8;
    }

    private static int yearLength(int year) {
        return isLeap(year) ? 366 : 365;
    }

    public int getShYear() {
        return shYear;
    }

    public int getShMonth() {
        return shMonth;
    }

    public int getShDay() {
        return shDay;
    }
}
