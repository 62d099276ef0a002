/*
 * Place picker screen whose list holds, in order, an add-favorite row, the home and work shortcuts
 * when they are stored, and one row per saved favorite. Tapping a place row ends the activity with
 * that place through finishWithResult. setupPage clears and rebuilds the list on create, on
 * restart, after every activity result, and when the more-options panel reports completion. The
 * static dialog methods add or rename favorites through a FavoriteStore that the caller passes in,
 * so other activities can use them. The four protected stores are injected by
 * FavoritesPageInjector before onCreate.
 */
package ir.galnemex.daal.views.favorite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.components.views.dialog.DialogHelper;
import ir.galnemex.daal.helper.MessageUtils;
import ir.galnemex.daal.helper.ui.ViewUtils;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.Bookmark;
import ir.galnemex.daal.models.bookmarks.Favorite;
import ir.galnemex.daal.models.bookmarks.Labeled;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.views.general.MoreOption;
import ir.galnemex.daal.views.general.PlacePickerActivity;

import java.util.List;

public class FavoritesPage extends PlacePickerActivity {

    protected PlacesStore homeWorkStore;
    protected FavoriteStore favoriteRepository;
    protected HistoryStore bookmarkRepository;
    protected AnalyticsTracker analyticsTracker;
    /**
     * Assigned in setupPage. onBackPressed dereferences it, so setupPage must have run first.
     */
    private MoreOption moreOptionMenu;

    /**
     * Same as the callback variant, with no completion callback.
     */
    public static void showAddFavoriteDialog(BaseActivity activity,
                                       LatLng location, String defaultTitle, String description, FavoriteStore favoriteStore, AnalyticsTracker analyticsTracker) {
        showAddFavoriteDialogWithCallback(activity, location, defaultTitle, description, null, favoriteStore, analyticsTracker);
    }

    public static void showAddFavoriteDialogWithCallback(final BaseActivity activity,
                                             final LatLng location, String title, final String description, final Runnable onDialogDone, final FavoriteStore favoriteStore, final AnalyticsTracker analyticsTracker) {

        // A null title becomes empty so that setText and setSelection(length) both work; the
        // cursor is placed at the end of the text.
        final String defaultTitle = title == null ? "" : title;

        final Dialog dialog = DialogHelper.createDialog(activity, R.layout.dialog_add_favorite);
        // The dialog is created with the layout id, but its content is then replaced by this
        // separately inflated view, and every listener below is attached to this view.
        View inflateView = ViewUtils.inflateView(activity, R.layout.dialog_add_favorite);
        dialog.setContentView(inflateView);
        final EditText editText = (EditText) inflateView.findViewById(R.id.title_edit_text);
        editText.setText(defaultTitle);
        editText.setSelection(defaultTitle.length());
        inflateView.findViewById(R.id.clear_edit_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        ((TextView) inflateView.findViewById(R.id.done_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String newTitle = editText.getText().toString();
                // An empty title shows a toast and returns without dismissing, so the dialog stays
                // open for another try.
                if (TextUtils.isEmpty(newTitle)) {
                    MessageUtils.showToast(activity, R.string.please_enter_title);
                    return;
                }
                analyticsTracker.logFirebaseEvent("favorite_add");
                Favorite newFavorite = new Favorite(newTitle, description, location);
                favoriteStore.addFavorite(newFavorite);
                // The optional callback runs before the dialog is dismissed, which is the reverse
                // of the order in showEditFavoriteDialog.
                if (onDialogDone != null)
                    onDialogDone.run();
                dialog.dismiss();
            }
        });

        ((TextView) inflateView.findViewById(R.id.cancel_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Renames the given Favorite object in place and passes that same object back to addFavorite.
     * There is no empty-title check here. favorite.getTitle() must be non-null for setSelection,
     * and onDialogDone must be non-null because it is called without a check.
     */
    public static void showEditFavoriteDialog(final Activity activity,
                                        final Favorite favorite, final Runnable onDialogDone, final FavoriteStore favoriteStore) {

        final Dialog dialog = DialogHelper.createDialog(activity, R.layout.dialog_add_favorite);
        View inflateView = ViewUtils.inflateView(activity, R.layout.dialog_add_favorite);
        dialog.setContentView(inflateView);
        final EditText editText = (EditText) inflateView.findViewById(R.id.title_edit_text);
        editText.setText(favorite.getTitle());
        editText.setSelection(favorite.getTitle().length());
        ((TextView) inflateView.findViewById(R.id.done_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favorite.setTitle(editText.getText().toString());
                favoriteStore.addFavorite(favorite);
                dialog.dismiss();
                onDialogDone.run();
            }
        });

        ((TextView) inflateView.findViewById(R.id.cancel_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favorites);

        setupPage();
    }

    /**
     * Back first closes an open more-options panel; only a second press leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (moreOptionMenu.isPanelShown()) {
            moreOptionMenu.hide();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Rebuilds the list before the superclass restart, so changes made on another screen show up
     * on return.
     */
    @Override
    protected void onRestart() {

        setupPage();

        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 12345 and no data closes this page. Any other result,
        // for example HomeWorkPage returning RESULT_OK with a tag extra for code 1234, just
        // rebuilds the list.
        if (resultCode == RESULT_OK && requestCode == 12345 && data == null) {
            finish();
            return;
        }
        setupPage();
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupPage() {

        setUpTitle(R.string.favorites);

        populateList();

        moreOptionMenu = (MoreOption) findViewById(R.id.more_option);
    }

    private void populateList() {

        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.main_list);

        // Clearing first keeps repeated setupPage calls from adding duplicate rows.
        mainLayout.removeAllViews();

        List<Favorite> favorites = favoriteRepository.getFavorites();

        mainLayout.addView(createAddFavoriteItem());

        addHomeShortcut(mainLayout);

        addWorkShortcut(mainLayout);

        for (final Favorite favorite : favorites) {
            mainLayout.addView(createFavoriteItem(R.drawable.list_icon_favorite, favorite, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each favorite's listener captures its own loop element, so each row returns
                    // its own title, description and location.
                    finishWithResult(favorite.getTitle(), favorite.getDescription(), favorite.getLocation(), TYPE_DESTINATION);
                }
            }));
        }
    }

    private void addHomeShortcut(LinearLayout mainLayout) {
        if (homeWorkStore.getHome() != null) {
            mainLayout.addView(createBookmarkItem(R.drawable.autocomplete_home, homeWorkStore.getHome(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Home is read again at click time rather than taken from when the row was
                    // built.
                    Labeled home = homeWorkStore.getHome();
                    finishWithResult(home.getTitle(), home.getDescription(), home.getLocation(), TYPE_DESTINATION);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    // This runnable is the row's edit action. The result comes back through
                    // onActivityResult, which rebuilds the list.
                    startActivityForResult(new Intent(FavoritesPage.this, HomeWorkPage.class), 1234);
                }
            }));
        }
    }

    private void addWorkShortcut(LinearLayout mainLayout) {
        if (homeWorkStore.getWork() != null) {
            mainLayout.addView(createBookmarkItem(R.drawable.autocomplete_work, homeWorkStore.getWork(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Labeled work = homeWorkStore.getWork();
                    finishWithResult(work.getTitle(), work.getDescription(), work.getLocation(), TYPE_DESTINATION);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(new Intent(FavoritesPage.this, HomeWorkPage.class), 1234);
                }
            }));
        }
    }

    public View createAddFavoriteItem() {

        View addFavoriteView = ViewUtils.inflateView(this, R.layout.layout_add_favorite);

        addFavoriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the caller with a START_SEARCH_TAG extra asking it to start a search
                // for a new favorite.
                setResult(RESULT_OK, new Intent().putExtra("START_SEARCH_TAG", "START_SEARCH_SET_FAVORITE"));
                finish();
            }
        });
        return addFavoriteView;
    }

    public View createFavoriteItem(int iconDrawable, final Favorite favorite, View.OnClickListener onClickListener) {
        // Favorites get a null edit action, unlike the home and work shortcuts.
        return createBookmarkItem(iconDrawable, favorite, onClickListener, null);
    }

    /**
     * Builds a list item for a bookmark; its more button opens the options menu, which redraws the page when done.
     */
    public View createBookmarkItem(int iconDrawable, final Bookmark bookmark,
                                   View.OnClickListener onClickListener, final Runnable onEdit) {
        View view = ViewUtils.inflateView(this, R.layout.layout_favorites_item);

        view.setOnClickListener(onClickListener);

        ((ImageView) view.findViewById(R.id.icon_image_view)).setImageResource(iconDrawable);

        ((TextView) view.findViewById(R.id.title_text_view)).setText(bookmark.getTitle());

        String description = bookmark.getDescription();
        // An empty or null description leaves the description view as the layout defines it, and
        // only a non-empty one is made visible.
        if (!TextUtils.isEmpty(description)) {
            TextView descriptionTextView = (TextView) view.findViewById(R.id.description_text_view);
            descriptionTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setText(description);
        }

        ((ImageView) view.findViewById(R.id.more_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared panel is rebound on each tap with this row's bookmark and edit
                // action, so it always acts on the row last tapped. Its completion runnable
                // rebuilds the page.
                moreOptionMenu.bind(FavoritesPage.this,
                        new Runnable() {
                            @Override
                            public void run() {
                                setupPage();
                            }
                        }, onEdit, bookmark, homeWorkStore, bookmarkRepository, favoriteRepository, analyticsTracker);
                moreOptionMenu.show();
            analyticsTracker.logFirebaseEvent("favorite_more_info");
            }

        });

        return view;
    }

}
