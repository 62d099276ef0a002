/*
 * Checks that DateTextBinder.setDateText writes a timestamp as a two-digit-year Solar Hijri date
 * into a format string. The default time zone is pinned for each test and restored afterwards.
 * Each date is built at noon local time, so the offset cannot push it onto a neighbouring day.
 */
package ir.galnemex.daal.components.views.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateTextBinderTest {

    /**
     * The zone in force before the test; tearDown restores it so later tests see the JVM's own
     * default.
     */
    private TimeZone saved;
    private TextView view;
    private int format;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        // Pinning the zone keeps the converted day independent of the machine that runs the test.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
        view = new TextView(RuntimeEnvironment.getApplication());
        // A framework string with one %s argument stands in for the app's date format.
        format = Resources.getSystem().getIdentifier("whichApplicationNamed", "string", "android");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    private String shown(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are zero-based, hence month - 1.
        calendar.set(year, month - 1, day, 12, 0);
        new DateTextBinder().setDateText(view, calendar.getTimeInMillis(), format);
        return view.getText().toString();
    }

    private String expected(String date) {
        // Formats the template with a marker and substitutes the date for it, so the expected text
        // follows whatever surrounds the argument in the format string.
        String template = view.getResources().getString(format, "#");
        // Fails early if the format string has no slot for its argument.
        assertTrue(template.contains("#"));
        return template.replace("#", date);
    }

    @Test
    public void showsTheSolarHijriDate() {
        assertEquals(expected("57/11/22"), shown(1979, 2, 11));
    }

    @Test
    public void aLeapYearEndsOnEsfand30() {
        // The last day of a leap year is day 30 of month 12, and the next day starts year 04 at
        // 01/01.
        assertEquals(expected("03/12/30"), shown(2025, 3, 20));
        assertEquals(expected("04/01/01"), shown(2025, 3, 21));
    }
}
