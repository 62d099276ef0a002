package ir.galnemex.daal.screens.dashboard.layouts.sideMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.orm.SugarContext;

import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.models.location.LatLng;
import ir.galratix.app.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J14: the side menu's home and work rows come from the stores, and the favourites row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuViewModelTest {

    @Test
    public void homeAndWorkRowsFollowTheStoreAndFavouritesOpensItsPage() {
        Context context = RuntimeEnvironment.getApplication();
        SugarContext.init(context);
        PlacesStore places = new PlacesStore();
        places.setHome(places.createHomeLabeled("Home", "Main street", new LatLng(35.7, 51.4)));
        List<String> calls = new ArrayList<>();
        SideMenuView view = (SideMenuView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SideMenuView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getString")) return context.getString((Integer) args[0]);
                    calls.add(method.getName());
                    return null;
                });
        SideMenuViewModel viewModel = new SideMenuViewModel(places, new HistoryStore(places), new FavoriteStore(), new UserStore(), null);

        viewModel.attachView(view);

        assertEquals("Home", viewModel.homeItem.get().getTitle());
        assertEquals(context.getString(R.string.add_location), viewModel.workItem.get().getDescription());
        viewModel.favoritesItem.onItemClick();
        assertTrue(calls.contains("openFavorites"));
    }
}
