/*
 * Side menu tests in two setups. The first launches the whole app through Host under HostRunner,
 * with WithSavedPlaces seeding two history entries. It then drives each history row's more dialog
 * through Robolectric shadows and checks the visible rows after every step. The second builds
 * SideMenuViewModel directly on Sugar-backed stores, with a dynamic proxy as its view. The static
 * helpers openHistory, more and rows hold the UI steps and are public, so other tests can reuse
 * them.
 */
package ir.galnemex.daal.screens.dashboard.layouts.sideMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.orm.SugarContext;

import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.start.Host;
import ir.galnemex.daal.start.HostRunner;
import ir.galratix.app.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The side menu's home and work rows come from the stores, and the favourites row opens its page;
 * from the start, each entry of a history row's more control does its action and the rows follow at once.
 */
@RunWith(HostRunner.class)
public class SideMenuViewModelTest {

    /** An install whose older version kept two places in its history (see SavedLocationsMigrator). */
    public static class WithSavedPlaces extends ir.galnemex.daal.DaalApplication {
        /**
         * The preferences are written before super.onCreate, so startup code that runs there
         * already finds the two entries. commit writes them synchronously.
         */
        @Override
        public void onCreate() {
            getSharedPreferences("location.db", MODE_PRIVATE).edit().putString("histories",
                    "[{\"title\":\"Cafe\",\"address\":\"Enghelab\",\"location\":{\"latitude\":35.6998,\"longitude\":51.4012}},"
                            + "{\"title\":\"Lunch\",\"address\":\"Motahari\",\"location\":{\"latitude\":35.7102,\"longitude\":51.3951}}]").commit();
            super.onCreate();
        }
    }

    /** Opens the side menu, as an edge swipe does, and returns its history list. */
    public static ListView openHistory(Activity top) {
        ((DrawerLayout) ((ViewGroup) top.findViewById(android.R.id.content)).getChildAt(0)).openDrawer(GravityCompat.START);
        // Idling the main looper lets the drawer finish opening and the list lay out its rows
        // before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return top.findViewById(R.id.sidebar_layout);
    }

    /** Taps the more control of the history row titled so and returns the dialog of its entries. */
    public static AlertDialog more(ListView list, String title) {
        // Clicks the more button of every row whose title matches. If none match, nothing is
        // clicked, and the dialog returned is whatever dialog was shown last.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.title_text_view)).getText().toString())) {
                list.getChildAt(i).findViewById(R.id.more_button).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The titles of the rows the list shows, each checked to lie within the list's height. */
    public static List<String> rows(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row whose bottom lies past the list's height fails here, so the test also checks
            // that the rows fit on screen.
            assertTrue(list.getChildAt(i).getBottom() <= list.getHeight());
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title_text_view)).getText().toString());
        }
        return titles;
    }

    /**
     * The fixed 411x820dp screen sets the list height that rows() checks against.
     */
    @Test
    @Config(application = WithSavedPlaces.class, qualifiers = "w411dp-h820dp-xhdpi", instrumentedPackages = "ir.galnemex.daal.start.sidemenu")
    public void eachMoreEntryOfAHistoryRowActsAndTheRowsFollow() throws Exception {
        Host.prepareDevice(true);
        Activity top = Host.launch();
        ListView list = openHistory(top);
        // Both seeded entries must show as rows before any action.
        assertEquals(2, rows(list).size());

        // Each more() call reopens Cafe's dialog before clicking an entry by index. The done
        // button of the dialog left on screen is then pressed, and the looper is idled so the rows
        // update.
        shadowOf(more(list, "Cafe")).clickOnItem(2);
        shadowOf(more(list, "Cafe")).clickOnItem(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On the third opening, the entry at index 3 must carry the remove label. Clicking index 1
        // of that same dialog must then leave only Lunch in the list.
        assertEquals(top.getString(R.string.remove), shadowOf(more(list, "Cafe")).getItems()[3].toString());
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(java.util.Collections.singletonList("Lunch"), rows(list));
    }

    @Test
    public void homeAndWorkRowsFollowTheStoreAndFavouritesOpensItsPage() {
        Context context = RuntimeEnvironment.getApplication();
        // Sugar ORM must be initialised with a context before PlacesStore and the other stores
        // touch their tables.
        SugarContext.init(context);
        PlacesStore places = new PlacesStore();
        // Only home is set. The work row therefore shows the add-location text as its description.
        places.setHome(places.createHomeLabeled("Home", "Main street", new LatLng(35.7, 51.4)));
        List<String> calls = new ArrayList<>();
        // The proxy answers getString through the real context, so labels resolve. It records the
        // name of every other call and returns null, which is fine only for view methods that
        // return void or an object.
        SideMenuView view = (SideMenuView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SideMenuView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getString")) return context.getString((Integer) args[0]);
                    calls.add(method.getName());
                    return null;
                });
        // HistoryStore is built on the same PlacesStore, and the last constructor argument is
        // null.
        SideMenuViewModel viewModel = new SideMenuViewModel(places, new HistoryStore(places), new FavoriteStore(), new UserStore(), null);

        // Attaching the view fills homeItem, workItem and favoritesItem, which the assertions then
        // read.
        viewModel.attachView(view);

        assertEquals("Home", viewModel.homeItem.get().getTitle());
        assertEquals(context.getString(R.string.add_location), viewModel.workItem.get().getDescription());
        viewModel.favoritesItem.onItemClick();
        assertTrue(calls.contains("openFavorites"));
    }
}
