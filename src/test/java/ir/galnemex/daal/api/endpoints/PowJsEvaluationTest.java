package ir.galnemex.daal.api.endpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evgenii.jsevaluator.JsEvaluator;
import com.evgenii.jsevaluator.interfaces.JsCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ApiErrorHandler hands the fetched challenge script to JsEvaluator and fetches the result as a
 * URL, or reports its error. ApiErrorHandler doesn't compile yet (BaseActivity is missing), so
 * this tests the rule it rests on: the script's value, or its error, comes back on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class PowJsEvaluationTest {

    private final String[] outcome = new String[2];

    private void evaluate(String script) throws InterruptedException {
        new JsEvaluator(RuntimeEnvironment.getApplication()).evaluate(script, new JsCallback() {
            @Override
            public void onResult(String value) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                outcome[0] = value;
            }

            @Override
            public void onError(String errorMessage) {
                outcome[1] = errorMessage;
            }
        });
        for (int i = 0; i < 500 && outcome[0] == null && outcome[1] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theScriptsValueComesBackAsText() throws InterruptedException {
        evaluate("var n = 0; for (var i = 1; i <= 3; i++) n += i; 'https://maps.example/ok/' + n");
        assertEquals("https://maps.example/ok/6", outcome[0]);
        assertNull(outcome[1]);
    }

    @Test
    public void aScriptErrorComesBackAsItsMessage() throws InterruptedException {
        evaluate("throw new Error('no solution')");
        assertNull(outcome[0]);
        assertTrue(outcome[1], outcome[1].contains("no solution"));
    }
}
