package ir.galnemex.daal.start;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a person does on the app's screens, for the job tests: waits, finds a word, taps, long
 * presses the map, opens the side menu and searches.
 */
final class User {

    private User() {
    }

    /** Lets the app's clock and the server stand-in's answers run for about this long. */
    static void waitFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Lets the app's clock and the server stand-in's answers run until the condition holds, for at most a minute; whether it holds. */
    static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            waitFor(100);
        }
        return condition.getAsBoolean();
    }

    /** The shown label with this text under the view, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The label with this text under the view, shown or not. */
    static TextView findLabel(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findLabel(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits up to a minute for the label to show. */
    static TextView waitForText(View view, String text) throws InterruptedException {
        waitUntil(() -> findText(view, text) != null);
        return findText(view, text);
    }

    /** Taps the view: the control that holds it takes the tap, or the list row it sits in. */
    static void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("nothing takes a tap on " + view);
    }

    /** Taps the screen through the activity's window at the middle of the view: whatever lies over it there takes the tap. */
    static void press(Activity activity, View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(300);
    }

    /** Presses the screen on the map, at a point off its centre, until the press counts as long. */
    static void longPressMap(Activity activity) throws InterruptedException {
        View map = activity.findViewById(ir.galratix.app.R.id.map);
        int[] at = new int[2];
        map.getLocationInWindow(at);
        float x = at[0] + map.getWidth() / 2f + 100;
        float y = at[1] + map.getHeight() / 2f + 150;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        waitFor(300);
    }

    /** Opens the side menu and taps its row with this title. */
    static void openMenuRow(Activity activity, String title) throws InterruptedException {
        DrawerLayout drawer = find(activity.getWindow().getDecorView(), DrawerLayout.class);
        drawer.openDrawer(Gravity.START, false);
        tap(waitForText(drawer, title));
        waitFor(300);
    }

    /** Types the words into the search bar and sends them with the keyboard's search key. */
    static void search(Activity activity, String words) {
        EditText input = find(activity.getWindow().getDecorView(), EditText.class);
        input.requestFocus();
        input.setText(words);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Searches the words and taps the result row with this title. */
    static void searchAndPick(Activity activity, String words, String result) throws InterruptedException {
        search(activity, words);
        tap(waitForText(activity.getWindow().getDecorView(), result));
        waitUntil(() -> activity.findViewById(ir.galratix.app.R.id.specify_info_window).isShown());
    }

    /** The person's device moves a little and gives a fresh GPS fix. */
    static void moveDevice(Activity activity) throws InterruptedException {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.6998);
        fix.setLongitude(51.3381);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
        waitFor(1000);
    }

    /** The first shown view of this kind under the view, or null. */
    static <T extends View> T find(View view, Class<T> kind) {
        if (kind.isInstance(view) && view.isShown()) {
            return kind.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
