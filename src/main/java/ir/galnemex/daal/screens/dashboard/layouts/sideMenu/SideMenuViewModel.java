/*
 * Keeps the dashboard side menu in step with the bookmark stores and the signed-in user. The
 * constructor takes the home and work labels, the history and favorite lists and the user
 * observable from the stores and subscribes to them, and onCleared removes those same callbacks.
 * Home and work become header items held in observable fields. History changes are diffed against
 * a local mirror and pushed to every attached view as a single insert or remove when possible, and
 * as a full reload otherwise. Handlers on the built items log analytics events and call the first
 * attached view for navigation and dialogs.
 */
package ir.galnemex.daal.screens.dashboard.layouts.sideMenu;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.view.View;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.models.Bookmark;
import ir.galnemex.daal.models.bookmarks.Favorite;
import ir.galnemex.daal.models.bookmarks.History;
import ir.galnemex.daal.models.bookmarks.Labeled;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.models.user.User;
import ir.galnemex.daal.screens.dashboard.layouts.moreInfo.MoreInfoItem;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;

import java.util.ArrayList;
import java.util.List;

public class SideMenuViewModel extends LifeCycleAwareViewModel<SideMenuView> {
    public ObservableField<String> userTitle = new ObservableField<>();
    public ObservableField<SideMenuItem> homeItem = new ObservableField<>();
    public ObservableField<SideMenuItem> workItem = new ObservableField<>();
    /**
     * Unlike homeItem and workItem, these are plain fields set in refreshHeaderItems, so replacing
     * them sends no data binding notification.
     */
    public  SideMenuItem aroundMeItem;
    public SideMenuItem favoritesItem;
    /**
     * Taken once from the stores in the constructor; callbacks are attached to these exact
     * instances and later removed from them in onCleared.
     */
    private ObservableField<Labeled> homeObservable;
    private ObservableField<Labeled> workObservable;
    private ObservableList<History> historyList;
    private ObservableList<Favorite> favoriteList;
    private PlacesStore labeledBookmarks;
    private HistoryStore historyManager;
    private FavoriteStore favoriteManager;
    private AnalyticsTracker analyticsTracker;
    public ObservableField<User> user;
    /**
     * Mirror of the history items last pushed to the views. updateBookmarkItems diffs against it,
     * so it must change only in updateBookmarkItems and through addItems and clearAll.
     */
    private List<SideMenuItem> sideMenuItems = new ArrayList<>();
    /**
     * Kept so that onCleared can remove exactly the callback objects that bindBookmarkObservers
     * registered.
     */
    private Observable.OnPropertyChangedCallback homeChangeCallback, workChangeCallback;

    private Observable.OnPropertyChangedCallback userChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(final Observable observable, final int propertyId) {
            updateUserName();
        }
    };
    /**
     * One instance is shared by the history and favorite lists, and every kind of change leads to
     * a full rebuild and diff. Favorite changes matter as well because getHistoryIcon reads the
     * favorite store.
     */
    private ObservableList.OnListChangedCallback bookmarksChangeCallback = new ObservableList.OnListChangedCallback<ObservableList<Bookmark>>() {
        @Override
        public void onChanged(ObservableList<Bookmark> observableList) {
            updateBookmarkItems();
        }

        @Override
        public void onItemRangeChanged(ObservableList<Bookmark> observableList, int positionStart, int itemCount) {
            updateBookmarkItems();
        }

        @Override
        public void onItemRangeInserted(ObservableList<Bookmark> observableList, int positionStart, int itemCount) {
            updateBookmarkItems();
        }

        @Override
        public void onItemRangeMoved(ObservableList<Bookmark> observableList, int fromPosition, int toPosition, int itemCount) {
            updateBookmarkItems();
        }

        @Override
        public void onItemRangeRemoved(ObservableList<Bookmark> observableList, int positionStart, int itemCount) {
            updateBookmarkItems();
        }
    };
    /**
     * Shared by the home and work items: a labeled entry gets the common options plus an edit
     * option. It returns at once with no view attached, because the dialog is shown on the first
     * view.
     */
    private OnMoreClickListener moreInfoListener = new OnMoreClickListener() {
        @Override
        public void onMoreClick(View anchor, Labeled labeled) {
            if (getViews().size() == 0) return;
            String title = getString(R.string.more_options);
            List<MoreInfoItem> items = buildLabeledMoreInfoItems(labeled);
            getViews().get(0).showMoreOptions(title, items);
            analyticsTracker.logFirebaseEvent("menu_more_info");
        }
    };


    /**
     * Subscriptions start here, before any view is attached, and every callback path either
     * returns early or falls back to empty strings while no view exists.
     */
    public SideMenuViewModel(PlacesStore labeledBookmarks, HistoryStore historyManager,
                             FavoriteStore favoriteManager, UserStore userSession,
                             AnalyticsTracker analyticsTracker) {
        this.labeledBookmarks = labeledBookmarks;
        this.historyManager = historyManager;
        this.favoriteManager = favoriteManager;
        this.analyticsTracker = analyticsTracker;
        this.homeObservable = labeledBookmarks.getHomeLabel();
        this.workObservable = labeledBookmarks.getWorkLabel();
        this.historyList = historyManager.getHistories();
        this.favoriteList = favoriteManager.getFavorites();
        this.user = userSession.getObservableUser();
        registerListeners();
    }

    @Override
    protected void onCleared() {
        // homeChangeCallback and workChangeCallback are never null here, because the constructor
        // always runs bindBookmarkObservers, which assigns both.
        homeObservable.removeOnPropertyChangedCallback(homeChangeCallback);
        workObservable.removeOnPropertyChangedCallback(workChangeCallback);
        favoriteList.removeOnListChangedCallback(bookmarksChangeCallback);
        historyList.removeOnListChangedCallback(bookmarksChangeCallback);
        user.removeOnPropertyChangedCallback(userChangeCallback);
        super.onCleared();
    }

    @Override
    public void attachView(SideMenuView view) {
        // Header items are rebuilt on every attach because their fallback titles come from
        // getString, which gives empty text while no view is attached. The history list is pushed
        // after showMenu.
        super.attachView(view);
        view.showMenu();
        updateBookmarkItems();
        updateUserName();
        refreshHeaderItems();
    }

    private void bindBookmarkObservers() {
        homeObservable
                .addOnPropertyChangedCallback(homeChangeCallback = new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable observable, int propertyId) {
                        homeItem.set(createHomeItem());
                    }
                });
        workObservable
                .addOnPropertyChangedCallback(workChangeCallback = new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable observable, int propertyId) {
                        workItem.set(createWorkItem());
                    }
                });
    }

    private void refreshHeaderItems() {
        homeItem.set(createHomeItem());
        workItem.set(createWorkItem());
        aroundMeItem = createAroundMeItem();
        favoritesItem = createFavoritesItem();
    }

    private SideMenuItem createFavoritesItem() {
        return new SideMenuItem(R.drawable.list_icon_favorites, getString(R.string.favorites), null, false) {
            @Override
            public void onItemClick() {
                if (getViews().size() == 0) return;
                getViews().get(0).openFavorites();
            }
        };
    }

    private void registerListeners() {
        bindBookmarkObservers();
        favoriteList.addOnListChangedCallback(bookmarksChangeCallback);
        historyList.addOnListChangedCallback(bookmarksChangeCallback);
        user.addOnPropertyChangedCallback(userChangeCallback);
    }

    /**
     * Rebuilds the history items and applies the smallest change it recognises to every attached
     * view, so that sideMenuItems matches what the views show. It tries a single insertion at the
     * top, then a single removal, and otherwise clears and reloads every view. Every rebuild
     * creates new item objects, so the diff finds matches only through SideMenuItem.equals.
     */
    private void updateBookmarkItems() {
        // With no view attached nothing is pushed and the mirror stays as it was, so the next call
        // diffs against the old state.
        if (getViews().size() == 0) return;
        List<SideMenuItem> items = buildHistoryItems();
        if (sideMenuItems.size() == items.size() - 1) {
            // One entry added on top: the old items must match the new ones shifted by one
            int newSize = items.size();
            int oldSize = sideMenuItems.size();
            int sameItemDepth = 0;
            boolean shouldRemoveLast;
            // Example: old [A,B] and new [C,A,B]: A matches new index 1 and B matches index 2, the
            // depth reaches 2, and C is inserted at 0. Old [A,B] and new [A,C,B]: the first
            // comparison fails and control falls to the full reload.
            while (sameItemDepth < oldSize && sameItemDepth + 1 < newSize && sideMenuItems.get(sameItemDepth).equals(items.get(sameItemDepth + 1))) {
                sameItemDepth++;
            }
            // True only when every old item matched one place lower, leaving the new item at index
            // 0 as the single difference.
            shouldRemoveLast = sameItemDepth == oldSize;
            if (shouldRemoveLast) {
                for (SideMenuView view : getViews()) {
                    view.insertItem(0, items.get(0));
                }
                sideMenuItems.add(0, items.get(0));
                return;
            }
        } else if (sideMenuItems.size() == items.size() + 1) {
            // One entry removed: it sits at the first position where the lists differ
            int potentialToRemove = -1;
            int newSize = items.size();
            int oldSize = sideMenuItems.size();
            int sameItemDepth = 0;
            boolean isRemovingItem;
            // Only the common prefix is compared, and the first differing position is taken as the
            // removed one. Example: old [A,B,C] and new [A,C] give depth 1, so B is removed. Old
            // [A,B,C] and new [A,B] give depth 2, which equals newSize, so the full reload handles
            // it.
            while (sameItemDepth < newSize && sameItemDepth < oldSize && items.get(sameItemDepth).equals(sideMenuItems.get(sameItemDepth))) {
                sameItemDepth++;
            }
            isRemovingItem = sameItemDepth != oldSize && sameItemDepth != newSize;
            if (isRemovingItem) {
                potentialToRemove = sameItemDepth;
            }
            if (potentialToRemove > -1) {
                for (SideMenuView view : getViews()) {
                    view.removeItem(potentialToRemove);
                }
                sideMenuItems.remove(potentialToRemove);
                return;
            }
        }
        // clearAll empties the mirror on each pass before addItems refills it, so after the loop
        // the mirror holds the new items once, whatever the number of views.
        for (SideMenuView view : getViews()) {
            clearAll(view);
            addItems(view, items);
        }
    }

    private void removeItemAt(SideMenuView sideMenu, int position) {
        sideMenuItems.remove(position);
        sideMenu.removeItem(position);
    }

    private void insertItem(SideMenuView view, SideMenuItem items) {
        view.insertItem(0, items);
        sideMenuItems.add(0, items);
    }

    /**
     * Each helper changes one view and the mirror together; the fallback loop depends on clearAll
     * running before addItems on each pass.
     */
    private void addItems(SideMenuView view, List<SideMenuItem> items) {
        view.addItems(items);
        sideMenuItems.addAll(items);
    }

    private void clearAll(SideMenuView view) {
        view.clearItems();
        sideMenuItems.clear();
    }

    /**
     * Example: a user whose full name is null or empty gets the sr_user_profile string, and no
     * user at all gets the sr_register_login string.
     */
    private void updateUserName() {
        String title;
        User user = this.user.get();
        if (user != null) {
            String fullName = user.getFullName();
            title = fullName != null && !fullName.isEmpty() ? user.getFullName() : null;
            if (title == null) {
                title = getString(R.string.sr_user_profile);
            }
        } else {
            title = getString(R.string.sr_register_login);
        }
        userTitle.set(title);
    }

    /**
     * Reads the work label once, and the click and more handlers use that captured value. A later
     * label change replaces the whole item through workChangeCallback. With no label the item
     * shows placeholder texts, and a click opens the work screen instead of navigating.
     */
    private SideMenuItem createWorkItem() {
        Labeled work = workObservable.get();
        String title;
        String subtitle;
        boolean hasLocation;
        if (work != null) {
            title = work.getTitle();
            subtitle = work.getDescription();
            hasLocation = true;
        } else {
            title = getString(R.string.work);
            subtitle = getString(R.string.add_location);
            hasLocation = false;
        }
        return new SideMenuItem(R.drawable.autocomplete_work, title, subtitle, hasLocation) {
            @Override
            public void onItemClick() {
                if (hasLocation() && work != null) {
                    analyticsTracker.logFirebaseEvent("menu_route_to_work");
                    analyticsTracker.logAmplitudeEvent("menu_route_to_work");
                    navigateTo(work.getLocation());
                } else {
                    if (getViews().size() == 0) return;
                    getViews().get(0).openWork();
                }
            }

            @Override
            public void onMoreClick(View button) {
                moreInfoListener.onMoreClick(button, work);
            }
        };
    }

    /**
     * Same structure as createWorkItem, using the home label, icon, strings, analytics events and
     * screen.
     */
    private SideMenuItem createHomeItem() {
        Labeled home = homeObservable.get();
        String title;
        String subtitle;
        boolean hasLocation;
        if (home != null) {
            title = home.getTitle();
            subtitle = home.getDescription();
            hasLocation = true;
        } else {
            title = getString(R.string.home);
            subtitle = getString(R.string.add_location);
            hasLocation = false;
        }
        return new SideMenuItem(R.drawable.autocomplete_home, title, subtitle, hasLocation) {
            @Override
            public void onItemClick() {
                if (hasLocation() && home != null) {
                    analyticsTracker.logFirebaseEvent("menu_route_to_home");
                    analyticsTracker.logAmplitudeEvent("menu_route_to_home");
                    navigateTo(home.getLocation());
                } else {
                    if (getViews().size() == 0) return;
                    getViews().get(0).openHome();
                }
            }

            @Override
            public void onMoreClick(View button) {
                moreInfoListener.onMoreClick(button, home);
            }
        };
    }

    private SideMenuItem createAroundMeItem() {
        return new SideMenuItem(R.drawable.list_icon_around, getString(R.string.around_me), null, false) {
            @Override
            public void onItemClick() {
                if (getViews().size() == 0) return;
                getViews().get(0).openAroundMe();
            }
        };
    }

    /**
     * Builds one item per history entry in list order, and each item keeps its own entry for its
     * handlers. subList over the full range is a view of the live list, so the list must not
     * change while the loop runs.
     */
    private List<SideMenuItem> buildHistoryItems() {
        List<SideMenuItem> result = new ArrayList<>();
        List<History> histories = historyList.subList(0, historyList.size());
        for (final History history : histories) {
            int iconResId = getHistoryIcon(history);
            String title = history.getTitle();
            String subtitle = history.getDescription();
            result.add(new SideMenuItem(iconResId, title, subtitle, true) {
                @Override
                public void onItemClick() {
                    analyticsTracker.logFirebaseEvent("menu_route_to_history");
                    analyticsTracker.logAmplitudeEvent("menu_route_to_history");
                    if (getViews().size() == 0) return;
                    getViews().get(0).navigateToLocation(history.getLocation());
                }

                @Override
                public void onMoreClick(View button) {
                    String moreInfoTitle = getString(R.string.more_options);
                    List<MoreInfoItem> items = buildMoreInfoItems(history);
                    getViews().get(0).showMoreOptions(moreInfoTitle, items);
                    analyticsTracker.logFirebaseEvent("menu_more_info");
                }
            });
        }
        return result;
    }

    /**
     * Checks run in priority order: the favorite icon wins over work, work wins over home, and the
     * plain history icon is the fallback.
     */
    private int getHistoryIcon(History history) {
        if (favoriteManager.hasFavorite(history.getLocation())) {
            return R.drawable.list_icon_favorite;
        }
        if (labeledBookmarks.isWork(history)) {
            return R.drawable.autocomplete_work;
        }
        if (labeledBookmarks.isHome(history)) {
            return R.drawable.autocomplete_home;
        }
        return R.drawable.list_icon_history;
    }

    /**
     * Builds the options in a fixed order: routes, delete, info, then a favorite toggle for
     * bookmarks that are not Labeled. buildLabeledMoreInfoItems depends on that order. Labels are
     * read from the first view directly, so a view must be attached. Each option runs its action
     * before super.onClick.
     */
    private List<MoreInfoItem> buildMoreInfoItems(final Bookmark history) {
        List<MoreInfoItem> items = new ArrayList<>();
        items.add(new MoreInfoItem(R.drawable.navlist_routes, getViews().get(0).getString(R.string.routes)) {
            @Override
            public void onClick() {
                analyticsTracker.logFirebaseEvent("more_info_routes");
                getViews().get(0).showRouteTo(history.getLocation());
                super.onClick();
            }
        });
        items.add(new MoreInfoItem(R.drawable.navlist_delete, getViews().get(0).getString(R.string.delete)) {
            @Override
            public void onClick() {
                analyticsTracker.logFirebaseEvent("more_info_delete");
                // History entries are deleted from the history store and labeled entries from the
                // places store; other Bookmark types are left alone.
                if (history instanceof History) {
                    historyManager.removeBookmark(history);
                } else {
                    if (history instanceof Labeled) {
                        labeledBookmarks.removeLabeled((Labeled) history);
                    }
                }
                super.onClick();
            }
        });
        items.add(new MoreInfoItem(R.drawable.navlist_info, getViews().get(0).getString(R.string.info)) {
            @Override
            public void onClick() {
                analyticsTracker.logFirebaseEvent("more_info_location_info");
                getViews().get(0).showLocationInfo(history);
                super.onClick();
            }
        });
        if (!(history instanceof Labeled)) {
            // Favorite state is read once, when the options are built, and the icon, the label and
            // the action all follow that value. A current favorite is removed by looking it up by
            // location; otherwise the view is asked to add the bookmark.
            final boolean isFavorite = favoriteManager.hasFavorite(history.getLocation());
            items.add(new MoreInfoItem(isFavorite ? R.drawable.navlist_remove_favorite : R.drawable.navlist_add_favorite, getViews().get(0).getString(isFavorite ? R.string.remove : R.string.add)) {
                @Override
                public void onClick() {
                    if (isFavorite) {
                        analyticsTracker.logFirebaseEvent("more_info_delete_history");
                        favoriteManager.removeBookmark(favoriteManager.findFavorite(history.getLocation()));
                    } else {
                        getViews().get(0).addFavorite(history);
                    }
                    super.onClick();
                }
            });
        }
        return items;

    }

    private List<MoreInfoItem> buildLabeledMoreInfoItems(Labeled history) {
        List<MoreInfoItem> items = buildMoreInfoItems(history);
        // Labeled bookmarks never get the favorite toggle, so the list holds three items here and
        // edit becomes the fourth, right after info.
        items.add(3, createEditItem());
        return items;
    }

    private MoreInfoItem createEditItem() {
        return new MoreInfoItem(R.drawable.navlist_edit_location, getViews().get(0).getString(R.string.edit)) {
            @Override
            public void onClick() {
                analyticsTracker.logFirebaseEvent("more_info_edit");
                getViews().get(0).openEditLocation();
                super.onClick();
            }
        };
    }

    /**
     * Sends the location to every attached view, while most item handlers use only the first view.
     */
    private void navigateTo(LatLng location) {
        if (getViews().size() == 0) return;
        for (SideMenuView view : getViews()) {
            view.navigateToLocation(location);
        }
    }

    /**
     * This empty result is what viewless builds see, and attachView later replaces those titles.
     */
    private String getString(int stringId) {
        if (getViews().size() == 0) return "";
        return getViews().get(0).getString(stringId);
    }

    public void onSupportClick() {
        analyticsTracker.logFirebaseEvent("home_page_support");
        if(getViews().size() == 0) return;
        getViews().get(0).openSupport();
    }

    public void onProfileClick() {
        if (getViews().size() == 0) return;
        getViews().get(0).openProfile();
    }

    public void onMyDaalClick() {
        analyticsTracker.logFirebaseEvent("my_daal_click");
        if (getViews().size() == 0) return;
        getViews().get(0).openMyDaal();
    }

    /**
     * Synchronized on the view model, as onMapClick is; no other method here takes that lock.
     */
    public synchronized void scrollToTop() {
        if (getViews().size() == 0) return;
        for (SideMenuView view : getViews()) {
            view.scrollToPosition(0);
        }
    }

    public synchronized void onMapClick() {
        if (getViews().size() == 0) return;
        for (SideMenuView view : getViews()) {
            view.openMap();
        }
    }
}
