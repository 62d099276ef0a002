/*
 * Bottom sliding panel with delete, routes and edit actions for a single bookmark. bind must run
 * before show: it stores the bookmark, the three stores, the analytics tracker and the two
 * callbacks, then inflates the panel and wires each button, and until then layout is null. Every
 * button first hides the panel and logs its own analytics event. Delete removes the bookmark at
 * once and defers only onDismiss; routes and edit defer their whole follow-up by 300 ms on a
 * Handler.
 */
package ir.galnemex.daal.views.general;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.utils.ScreenUtils;
import ir.galnemex.daal.helper.ui.SlidingPanelLayout;
import ir.galnemex.daal.helper.ui.ViewUtils;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.Bookmark;
import ir.galnemex.daal.models.bookmarks.Favorite;
import ir.galnemex.daal.models.bookmarks.History;
import ir.galnemex.daal.models.bookmarks.Labeled;
import ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesDialogFragment;
import ir.galnemex.daal.views.favorite.FavoritesPage;

public class MoreOption extends SlidingPanelLayout {
    private Bookmark bookmark;
    private HistoryStore historyStore;
    private FavoriteStore favoriteStore;
    private PlacesStore labeledStore;
    private BaseActivity activity;
    /**
     * Optional callback, run 300 ms after a delete or when the default favorite edit dialog calls
     * back; null means nothing runs.
     */
    private Runnable onDismiss;
    /**
     * When non-null, the edit button runs this instead of opening the favorite edit dialog.
     */
    private Runnable onEdit;
    private LinearLayout layout;
    private AnalyticsTracker analytics;

    public MoreOption(Context context) {
        super(context);
    }

    public MoreOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void show() {
        // Shows the layout built by the last bind; before any bind this passes null.
        super.showView(layout);
    }

    @Override
    public void hide() {
        super.hide();
    }

    private void setupDeleteButton() {
        layout.findViewById(R.id.delete_item).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide the more option view
                hide();
                // log analytics event
                analytics.logFirebaseEvent("more_info_delete");
                // delete the bookmark
                deleteBookmark(bookmark);
                // The store removal has already happened; only onDismiss waits 300 ms, posted to
                // the looper of the thread handling the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(onDismiss != null) onDismiss.run();
                    }
                }, 300);

            }
        });
    }

    /**
     * Picks the store from the bookmark's runtime type, checked in the order History, Favorite,
     * Labeled; null or a bookmark of any other type is left untouched.
     */
    private void deleteBookmark(Bookmark bookmark) {
        if(bookmark instanceof History)
            historyStore.removeBookmark(bookmark);
        else if(bookmark instanceof Favorite)
            favoriteStore.removeBookmark(bookmark);
        else if(bookmark instanceof Labeled)
            labeledStore.removeLabeled((Labeled) bookmark);
    }

    private void setupRoutesButton() {
        layout.findViewById(R.id.routes_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide the more option view
                hide();
                // log analytics event
                analytics.logFirebaseEvent("more_info_routes");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // show routes to the bookmark location
                        RoutesDialogFragment.show(activity,
                                bookmark.getLocation().getLongitude(),
                                bookmark.getLocation().getLatitude());
                    }
                }, 300);

            }
        });
    }

    private void setupEditButton() {
        // Forces the edit button visible whatever its visibility in the inflated layout.
        layout.findViewById(R.id.edit_button).setVisibility(View.VISIBLE);
        layout.findViewById(R.id.edit_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide the more option view
                hide();
                // log analytics event
                analytics.logFirebaseEvent("more_info_edit");

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // use the custom edit action, or show the favorite edit dialog
                        if (onEdit != null) {
                            onEdit.run();
                        }
                        else {
                            // log analytics event
                            analytics.logFirebaseEvent("favorite_update");

                            // Opens the dialog on a new Favorite built from the bookmark, whatever
                            // its original type, and runs onDismiss from the dialog's callback.
                            FavoritesPage.showEditFavoriteDialog(activity, new Favorite(bookmark), new Runnable() {
                                @Override
                                public void run() {
                                    if (onDismiss != null)
                                        onDismiss.run();
                                }
                            }, favoriteStore);
                        }
                    }
                }, 300);
            }
        });
    }

    /**
     * The orientation is checked once, at bind time, to choose the landscape or portrait layout;
     * each call inflates a fresh layout and rewires all three buttons on it.
     */
    private void inflate(BaseActivity activity) {
        // Store activity reference
        this.activity = activity;

        // Get layout to be inflated
        int inflateId = (ScreenUtils.isLandscape(getContext())) ?
                R.layout.layout_more_landscape : R.layout.layout_more;
        // Inflate
        this.layout = (LinearLayout) ViewUtils.inflateView(activity, inflateId);
        // Setup all buttons
        setupDeleteButton();
        setupRoutesButton();
        setupEditButton();

    }

    /**
     * The fields are set before inflate because the click handlers read them at click time;
     * onDismiss and onEdit may be null.
     */
    public void bind(BaseActivity activity, Runnable onDismiss, Runnable onEdit, Bookmark bookmark, PlacesStore labeledStore, HistoryStore historyStore, FavoriteStore favoriteStore, AnalyticsTracker analytics) {
        this.bookmark = bookmark;
        this.onDismiss = onDismiss;
        this.onEdit = onEdit;
        this.labeledStore = labeledStore;
        this.historyStore = historyStore;
        this.favoriteStore = favoriteStore;
        this.analytics = analytics;
        inflate(activity);
    }
}
