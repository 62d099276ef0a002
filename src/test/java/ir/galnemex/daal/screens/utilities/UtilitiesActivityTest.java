/*
 * Starts UtilitiesActivity through the application's real graph, with intents built by newIntent
 * for a given mode. startInMode sets modeSwitcher to state 1 between create and start, which is
 * the setup the class comment describes as following a route. The tests check which fragment each
 * mode shows and whether the activity finishes.
 */
package ir.galnemex.daal.screens.utilities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ir.galnemex.daal.DaalApplication;
import ir.galnemex.daal.screens.utilities.eco.EcoFragment;
import ir.galnemex.daal.screens.utilities.hud.HudFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Starts the utilities screen through the real graph in each mode while a route is followed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DaalApplication.class)
public class UtilitiesActivityTest {

    /**
     * The state must be set after create, once modeSwitcher exists, and before start and resume,
     * which read it.
     */
    private UtilitiesActivity startInMode(int mode) {
        ActivityController<UtilitiesActivity> controller = Robolectric.buildActivity(UtilitiesActivity.class,
                UtilitiesActivity.newIntent(RuntimeEnvironment.getApplication(), mode)).create();
        controller.get().modeSwitcher.setState(1);
        return controller.start().resume().get();
    }

    @Test
    public void modeZeroShowsEcoAndModeOneShowsHud() {
        // Mode 0 must keep the activity open and attach an EcoFragment with a view under its tag.
        UtilitiesActivity eco = startInMode(0);
        assertFalse(eco.isFinishing());
        assertTrue(eco.getSupportFragmentManager().findFragmentByTag("ECO_MODE_FRAGMENT_TAG") instanceof EcoFragment);
        assertNotNull(eco.getSupportFragmentManager().findFragmentByTag("ECO_MODE_FRAGMENT_TAG").getView());

        UtilitiesActivity hud = startInMode(1);
        assertTrue(hud.getSupportFragmentManager().findFragmentByTag("HUD_MODE_FRAGMENT_TAG") instanceof HudFragment);
        assertNotNull(hud.getSupportFragmentManager().findFragmentByTag("HUD_MODE_FRAGMENT_TAG").getView());
    }

    @Test
    public void theHudStaysWhenItsRouteIsBackWithinTheRetryDelay() {
        UtilitiesActivity hud = startInMode(1);
        // Moves modeSwitcher to 0 and then to 3. idleFor runs every main-looper task due within 4
        // seconds, so a finish scheduled inside that span would have run before the assertion.
        hud.modeSwitcher.setState(0);
        hud.modeSwitcher.setState(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(hud.isFinishing());
    }

    @Test
    public void withoutARouteTheScreenReturnsToTheDashboard() {
        // setup() runs the whole lifecycle without setting modeSwitcher, so the activity ends up
        // finishing straight away.
        UtilitiesActivity page = Robolectric.buildActivity(UtilitiesActivity.class,
                UtilitiesActivity.newIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        assertTrue(page.isFinishing());
    }
}
