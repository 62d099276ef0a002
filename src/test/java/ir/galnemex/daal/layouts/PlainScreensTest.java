/*
 * Builds screens, dialogs, list rows and an info window through their own code in Robolectric and
 * checks the views that code finds and fills: visibility, text, child counts, listeners and
 * finishing. Pages that need stores run under InjectingTestApplication, where register maps a page
 * class to a lambda that injects stores into a page; registration comes before buildActivity so
 * the page gets its stores when created. Those tests call SugarContext.init on the application
 * before building any store. Tests without injection host their dialogs and rows on a plain
 * Activity.
 */
package ir.galnemex.daal.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ir.galratix.app.R;
import com.orm.SugarContext;

import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.components.views.customViews.BubbleDrawable;
import ir.galnemex.daal.components.views.dialog.DialogHelper;
import ir.galnemex.daal.models.action.DialogAction;
import ir.galnemex.daal.models.bookmarks.Favorite;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.screens.poi.PoiItem;
import ir.galnemex.daal.screens.poi2.PoiAdapter;
import ir.galnemex.daal.testing.InjectingTestApplication;
import ir.galnemex.daal.views.about.UserSpecifiedPage;
import ir.galnemex.daal.views.favorite.FavoritesPage;
import ir.galnemex.daal.views.favorite.HomeWorkPage;
import ir.galnemex.daal.views.favorite.HomeWorkPageInjector;
import ir.galnemex.daal.views.favorite.FavoritesPageInjector;
import ir.galnemex.daal.views.about.UserSpecifiedPageInjector;
import ir.galnemex.daal.views.general.MoreOption;
import ir.galnemex.daal.views.settings.GooglePlayServicesPage;
import ir.galnemex.daal.views.validator.ActivityValidatorWebview;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Opens the screens and dialogs of the plain layouts through their own code and finds the views
 * that code looks up.
 */
@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

    @Test
    @Config(application = InjectingTestApplication.class)
    public void validatorPageClosesOnAFailedTitle() {
        // The page reads its address from the validatorUrl extra.
        Intent intent = new Intent().putExtra("validatorUrl", "http://localhost/validate");
        ActivityValidatorWebview page = Robolectric.buildActivity(ActivityValidatorWebview.class, intent).setup().get();

        assertTrue(page.findViewById(R.id.validator_webview) instanceof WebView);
        // A failed title such as this one makes checkResult finish the page, which isFinishing
        // then reports.
        page.checkResult("validation failed");
        assertTrue(page.isFinishing());
    }

    @Test
    @Config(application = InjectingTestApplication.class)
    public void validatorPageWithoutAnUrlCloses() {
        // Only onCreate runs. With no validatorUrl extra, the page already asks to finish during
        // create.
        ActivityValidatorWebview page = Robolectric.buildActivity(ActivityValidatorWebview.class, new Intent()).create().get();

        assertTrue(page.isFinishing());
    }

    @Test
    public void loadingDialogSpinsItsImage() {
        Activity activity = Robolectric.setupActivity(Activity.class);

        Dialog dialog = DialogHelper.createLoadingDialog(activity);

        // A non-null animation means the dialog started one on its loading image. isCancelable
        // false means the dialog cannot be dismissed by cancelling.
        assertNotNull(dialog.findViewById(R.id.loading_image).getAnimation());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void dialogActionWithoutCallsToActionShowsOnlyItsPositiveButton() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The third argument is null and the list of calls to action is empty. With no calls to
        // action, the dialog keeps the positive button and hides the negative one.
        DialogAction action = new DialogAction("dialog", "body", null, new ArrayList<>());
        action.setTitle("title");

        action.doIt(activity);

        // doIt shows the dialog itself, so the test fetches it as the latest dialog Robolectric
        // saw.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("title", ((TextView) dialog.findViewById(R.id.dialog_action_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_dialog_positive).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_dialog_negative).getVisibility());
    }

    @Test
    public void poiRowShowsTheTypeTitle() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // singletonList is immutable, so the ArrayList copy gives the adapter a mutable list. The
        // row shows the item's first argument, "Fuel", as its title.
        PoiAdapter adapter = new PoiAdapter(new ArrayList<>(Collections.singletonList(new PoiItem("Fuel", "", "fuel"))), activity);

        View row = adapter.getView(0, null, new ListView(activity));

        assertEquals("Fuel", ((TextView) row.findViewById(R.id.poi_title)).getText().toString());
    }

    @Test
    @Config(application = InjectingTestApplication.class)
    public void homeWorkPageListsAnUnsetHomeAndWork() {
        SugarContext.init(RuntimeEnvironment.getApplication());
        // A fresh PlacesStore with nothing set yet, so the home and work rows both show their
        // unset state.
        InjectingTestApplication.register(HomeWorkPage.class,
                page -> HomeWorkPageInjector.injectHomeWorkStore(page, new PlacesStore()));
        HomeWorkPage page = Robolectric.buildActivity(HomeWorkPage.class).setup().get();

        LinearLayout rows = page.findViewById(R.id.main_layout);
        // Exactly two rows, for home and work. The first row's edit button stays GONE while its
        // place is unset.
        assertEquals(2, rows.getChildCount());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.edit_button).getVisibility());
        assertNotNull(page.findViewById(R.id.action_bar_title));
    }

    @Test
    @Config(application = InjectingTestApplication.class)
    public void favoritesPageStartsWithTheAddRowAndHasItsOptionsPanel() {
        SugarContext.init(RuntimeEnvironment.getApplication());
        PlacesStore places = new PlacesStore();
        // The same PlacesStore instance goes to the page and to the HistoryStore, so both work on
        // one set of places.
        InjectingTestApplication.register(FavoritesPage.class, page -> {
            FavoritesPageInjector.injectHomeWorkStore(page, places);
            FavoritesPageInjector.injectFavoriteRepository(page, new FavoriteStore());
            FavoritesPageInjector.injectBookmarkRepository(page, new HistoryStore(places));
        });
        FavoritesPage page = Robolectric.buildActivity(FavoritesPage.class).setup().get();

        LinearLayout rows = page.findViewById(R.id.main_list);
        // The add row alone makes one child and stored favorites add more, so only a lower bound
        // is checked.
        assertTrue(rows.getChildCount() >= 1);
        // The options panel is looked up by id and must be a MoreOption view.
        assertTrue(page.findViewById(R.id.more_option) instanceof MoreOption);
    }

    @Test
    @Config(application = InjectingTestApplication.class)
    public void userSpecifiedPageBuildsTwoGroupsOfMenuRows() {
        SugarContext.init(RuntimeEnvironment.getApplication());
        InjectingTestApplication.register(UserSpecifiedPage.class,
                page -> UserSpecifiedPageInjector.injectUserSession(page, new UserStore()));
        UserSpecifiedPage page = Robolectric.buildActivity(UserSpecifiedPage.class).setup().get();

        LinearLayout rows = page.findViewById(R.id.main_layout);
        // Seven children across the two groups of menu rows, and the second child shows its icon.
        assertEquals(7, rows.getChildCount());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.icon_image_view).getVisibility());
    }

    @Test
    @Config(application = InjectingTestApplication.class)
    public void googlePlayServicesPageHidesBackAndOffersInstall() {
        // Only create runs. By then the back button is already hidden and the install button
        // already has a click listener.
        GooglePlayServicesPage page = Robolectric.buildActivity(GooglePlayServicesPage.class).create().get();

        assertEquals(View.GONE, page.findViewById(R.id.back_button).getVisibility());
        assertTrue(page.findViewById(R.id.install_button).hasOnClickListeners());
    }

    @Test
    public void editFavoriteDialogShowsTheTitleAndCancelHidesIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Only the title is checked. The coordinates just give the favorite a location.
        Favorite favorite = new Favorite("Cafe", "", new LatLng(35.7, 51.4));

        // A static helper, so a plain Activity can host it. The callback is a no-op and the last
        // argument is null.
        FavoritesPage.showEditFavoriteDialog(activity, favorite, () -> { }, null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Cafe", ((EditText) dialog.findViewById(R.id.title_edit_text)).getText().toString());
        // Cancel must dismiss the dialog, so isShowing turns false.
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void infoWindowShowsTitleDescriptionAndAction() {
        Activity activity = Robolectric.setupActivity(Activity.class);

        // The action text is passed as a string resource id and compared below with the resolved
        // string. The title and description are plain strings.
        View window = BubbleDrawable.inflateInfoWindow(activity, android.R.string.ok, "Cafe", "Main street");

        assertEquals("Cafe", ((TextView) window.findViewById(R.id.info_window_title)).getText().toString());
        assertEquals("Main street", ((TextView) window.findViewById(R.id.info_window_description)).getText().toString());
        assertEquals(activity.getString(android.R.string.ok), ((TextView) window.findViewById(R.id.cta_action_text)).getText().toString());
    }
}
