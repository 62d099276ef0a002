package ir.galnemex.daal.components.settings;

import java.util.Calendar;

/**
 * Settings the screens read outside injection; now() is the clock that arrival times are
 * computed from.
 */
public class AppSettings {

    public Calendar now() {
        return Calendar.getInstance();
    }
}
