/*
 * Returns a new default-zone Calendar set to the current time on every call.
 */
package ir.galnemex.daal.components.time;

import java.util.Calendar;

public class CalendarProvider {
    public Calendar now() {
        return Calendar.getInstance();
    }
}
