/*
 * Time helpers built on the system clock in milliseconds: clock-time formatting, a coarse
 * elapsed-time label and second-to-minute conversions.
 */
package ir.galnemex.daal.helper;

import java.util.Calendar;

public class TimeUtils {

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String formatTime(long hour, Calendar c) {
        // The argument is truncated to int and added as seconds, and the passed calendar is
        // changed in place. Example: a calendar at 9:05 plus 3600 gives "10:05", with the hour
        // unpadded.
        int sec = (int) hour;
        String am;

        c.add(Calendar.SECOND, sec);

        if (c.get(Calendar.MINUTE) < 10) {
            am = "0" + String.valueOf(c.get(Calendar.MINUTE));
        } else {
            am = String.valueOf(c.get(Calendar.MINUTE));
        }

        return c.get(Calendar.HOUR_OF_DAY) + ":" + am;
    }

    public static String timeAgo(long time) {
        long days, hs, rem, min, sec;
        String format = "";

        rem = TimeUtils.now() - time;
        days = rem / (24 * 3600 * 1000);
        rem = rem % (24 * 3600 * 1000);
        hs = rem / (3600 * 1000);
        rem = rem % (3600 * 1000);
        min = rem / (60 * 1000);
        rem = rem % (60 * 1000);
        sec = rem / 1000;

        // Only the largest nonzero unit is shown, so 90 minutes ago yields the hour form with 1.
        // Under a minute, or a time in the future, returns the empty string.
        if (days > 0) {
            format = days + " \u0631\u0648\u0632 ";
        } else if (hs > 0){
            format = " " + hs + " \u0633\u0627\u0639\u062a ";
        } else if (min > 0){
            format = min + " \u062f\u0642\u06cc\u0642\u0647 ";
        }

        return format;
    }

    public static long secondsSince(long time) {
        return (now() - time) / 1000;
    }

    public static long secondsToMinutes(long secs) {
        return secs / 60;
    }

}
