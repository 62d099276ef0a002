/*
 * Contract that the side menu view model drives. It covers list edits that mirror the history
 * entries, a string lookup, and commands that navigate or open screens. The view model can hold
 * several views and sends list edits to each of them, but most commands go only to the first view.
 */
package ir.galnemex.daal.screens.dashboard.layouts.sideMenu;

import ir.galnemex.daal.models.Bookmark;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.screens.dashboard.layouts.moreInfo.MoreInfoItem;

import java.util.List;

public interface SideMenuView {
    void removeItem(int index);

    void insertItem(int position, SideMenuItem item);

    void addItems(List<SideMenuItem> items);

    void clearItems();

    String getString(int stringId);

    void navigateToLocation(LatLng location);

    void showLocationInfo(Bookmark bookmark);

    void showMoreOptions(String title, List<MoreInfoItem> items);

    void showRouteTo(LatLng location);

    void addFavorite(Bookmark bookmark);

    void openEditLocation();

    void openHome();

    void openWork();

    void openAroundMe();

    void openFavorites();

    void openSupport();

    void openProfile();

    void openMyDaal();

    void openMap();

    void scrollToPosition(int position);

    void showMenu();
}
