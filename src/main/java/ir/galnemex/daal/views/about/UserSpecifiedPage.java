/*
 * Builds a menu screen for the user's own features by inflating header and item rows into
 * main_layout during onCreate: account, home and work, scoreboard, share, then settings. The three
 * protected fields are written from outside by UserSpecifiedPageInjector and must be set before
 * onCreate, because building the menu already reads userSession. Each item's click handler logs an
 * analytics event and then opens another screen or dialog. The share item fetches an invitation
 * through inviteApi and shows a loading dialog until the callback returns.
 */
package ir.galnemex.daal.views.about;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.galratix.app.R;
import ir.galnemex.daal.api.endpoints.AuthApi;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.intent.IntentFactory;
import ir.galnemex.daal.components.views.dialog.DialogHelper;
import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.utils.ScreenUtils;
import ir.galnemex.daal.helper.ui.ViewUtils;
import ir.galnemex.daal.models.user.Invitation;
import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsDialog;
import ir.galnemex.daal.screens.login.LoginActivity;
import ir.galnemex.daal.screens.profile.ProfileActivity;
import ir.galnemex.daal.views.favorite.HomeWorkPage;
import ir.galnemex.daal.views.general.PlacePickerActivity;
import ir.galnemex.daal.views.scoreboard.ScoreBoardPage;

public class UserSpecifiedPage extends PlacePickerActivity {

    /**
     * Read twice: once when the menu is built to pick the account row's label, and again on click
     * to pick the target screen, so a login state change in between makes the two disagree.
     */
    protected UserStore userSession;

    protected AuthApi inviteApi;

    protected AnalyticsTracker analyticsTracker;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_user_specified);
        setUpPage();
    }

    /**
     * Only delegates, so back behaves exactly as in the superclass.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The toolbar is set up before the rows are added to the layout.
     */
    private void setUpPage() {
        setUpToolbar(R.string.my_daal, true);
        addMenuItems();
        initBaseViews();
    }

    private void addMenuItems() {

        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.main_layout);

        // The two header rows split the menu into two groups: the first four items, and then
        // settings alone.
        mainLayout.addView(createHeaderItem(R.string.empty));
        mainLayout.addView(createMenuItem(R.drawable.account_login,
                userSession.hasUser() ? R.string.account_login : R.string.sr_register_login,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        analyticsTracker.logFirebaseEvent("my_daal_account_login");
                        // finish() removes this page after opening profile or login, so pressing
                        // back there does not come back here.
                        startActivity(new Intent(UserSpecifiedPage.this,
                                userSession.hasUser() ? ProfileActivity.class : LoginActivity.class));
                        finish();
                    }
                }));
        mainLayout.addView(createMenuItem(R.drawable.homework, R.string.home_and_work, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyticsTracker.logFirebaseEvent("my_daal_home_and_work");
                // Request code 1234 is the same one FavoritesPage uses to open HomeWorkPage.
                startActivityForResult(new Intent(UserSpecifiedPage.this, HomeWorkPage.class), 1234);
            }
        }));
        mainLayout.addView(createMenuItem(R.drawable.scoreboard, R.string.scoreboard, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyticsTracker.logFirebaseEvent("my_daal_scoreboard");
                startActivity(new Intent(UserSpecifiedPage.this, ScoreBoardPage.class));
            }
        }));
        mainLayout.addView(createMenuItem(R.drawable.share, R.string.share, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyticsTracker.logFirebaseEvent("my_daal_share");
                // The loading dialog is created before the request starts and is dismissed in both
                // onSuccess and onError.
                Dialog dialog = DialogHelper.createLoadingDialog(UserSpecifiedPage.this);

                inviteApi.getInvitation(new AuthApi.AuthCallback(UserSpecifiedPage.this) {
                    @Override
                    public void onSuccess(Object loginResult) {
                        // The cast expects getInvitation to deliver an Invitation; any other
                        // result type throws ClassCastException.
                        Invitation invitation = (Invitation) loginResult;
                        startActivity(Intent.createChooser(
                                IntentFactory.createShareIntent(getResources().getText(R.string.share_subject), invitation.getSharableText()),
                                getResources().getText(R.string.share)));
                        DialogHelper.dismissDialog(dialog);
                    }

                    @Override
                    public void onError(int stringId) {
                        // The stringId passed to onError is ignored; the user always sees the same
                        // generic message.
                        Toast.makeText(UserSpecifiedPage.this, R.string.some_thing_went_wrong_try_again, Toast.LENGTH_SHORT).show();
                        DialogHelper.dismissDialog(dialog);
                    }

                });
            }
        }));
        mainLayout.addView(createHeaderItem(R.string.empty));
        mainLayout.addView(createMenuItem(R.drawable.list_icon_settings_general, R.string.settings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyticsTracker.logFirebaseEvent("my_daal_setting");
                SettingsDialog.show(getBaseActivity().getSupportFragmentManager());
            }
        }));
    }

    /**
     * Inflates a header row and sets its title from a string resource id.
     */
    public View createHeaderItem(int titleId) {

        View view = ViewUtils.inflateView(this, R.layout.layout_user_specified_header_item);

        ((TextView) view.findViewById(R.id.title_text_view)).setText(titleId);

        return view;
    }

    /**
     * An iconDrawableId of 0 means the row has no icon. In that case the title gets 20dp of right
     * padding and the more button is shown. Any other id makes the icon visible and loads it.
     */
    public View createMenuItem(int iconDrawableId, int titleId, View.OnClickListener onClickListener) {

        View view = ViewUtils.inflateView(this, R.layout.layout_user_specified_item);

        view.setOnClickListener(onClickListener);

        TextView titleTextView = (TextView) view.findViewById(R.id.title_text_view);
        // setPadding(left, top, right, bottom) overwrites all four sides, so any padding the
        // layout gave the title is replaced by 0, 0, 20dp, 0.
        if (iconDrawableId == 0)
            titleTextView.setPadding(0,0, ScreenUtils.dpToPx(20.0),0);
        titleTextView.setText(titleId);

        // Items without an icon show the more button instead
        if (iconDrawableId == 0) {
            view.findViewById(R.id.more_button).setVisibility(View.VISIBLE);
        } else {
            ImageView imageView = (ImageView) view.findViewById(R.id.icon_image_view);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(iconDrawableId);
        }

        return view;
    }

}
