package ir.galnemex.daal.views.scoreboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.DaalApplication;
import ir.galnemex.daal.server.DaalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Opens the scoreboard through the real graph against the server stand-in: the "me" tab shows the
 * level and points the server gives, then the points list (achievements) and the everyone tab
 * (rankings) load from it. AuthHelper.BASE_URL is read once per sandbox, so the extra instrumented
 * package gives this class a sandbox of its own, in which AuthHelper loads after the URL is set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DaalApplication.class, instrumentedPackages = "ir.galnemex.daal.server")
public class ScoreBoardPageTest {
    private static final String PKG = "ir.galnemex.daal.views.scoreboard.fragments.";
    private static DaalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DaalServer.start();
        System.setProperty("daal.server.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("daal.server.url");
    }

    /** Runs the main looper until the fragment with the tag shows its loaded content. */
    private static View loaded(ScoreBoardPage page, String tag) throws InterruptedException {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment f = page.getSupportFragmentManager().findFragmentByTag(tag);
            if (f != null && f.getView() != null && f.getView().findViewById(R.id.ll_main).getVisibility() == View.VISIBLE)
                return f.getView();
            Thread.sleep(50);
        }
        throw new AssertionError(tag + " did not load");
    }

    @Test
    public void levelPointsAchievementsAndRankingsLoadFromTheServer() throws Exception {
        ScoreBoardPage page = Robolectric.buildActivity(ScoreBoardPage.class).setup().get();

        View me = loaded(page, PKG + "FragmentScoreBoardMe");
        String points = ((TextView) me.findViewById(R.id.txt_your_point)).getText().toString();
        assertTrue(points, points.contains("0"));
        assertFalse(((TextView) me.findViewById(R.id.txt_level)).getText().toString().isEmpty());

        me.findViewById(R.id.ll_point).performClick();
        loaded(page, PKG + "FragmentScoreBoardPoints");

        page.findViewById(R.id.ll_everyone).performClick();
        loaded(page, PKG + "FragmentScoreBoardEveryOne");
        assertFalse(page.isFinishing());
    }

    @Test
    public void theEveryoneTabTakesThePlaceOfTheMeTab() throws Exception {
        ScoreBoardPage page = Robolectric.buildActivity(ScoreBoardPage.class).setup().get();
        View me = loaded(page, PKG + "FragmentScoreBoardMe");

        page.findViewById(R.id.ll_everyone).performClick();
        View everyone = loaded(page, PKG + "FragmentScoreBoardEveryOne");
        assertTrue(everyone.isShown());
        assertFalse(me.isShown());
    }
}
