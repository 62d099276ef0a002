/*
 * Shows a star rating dialog that records a submission, then sends high ratings to the store and
 * low ones to support. The rating field starts at -1 to mark that nothing is chosen yet; the
 * rating bar listener stores each change and recolors the submit button, and the click handler
 * ignores presses until a rating exists. On submit, the preference flag is written, analytics
 * receive the rating, and the dialog is dismissed.
 */
package ir.galnemex.daal.components.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RatingBar;

import com.crashlytics.android.Crashlytics;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.intent.IntentFactory;
import ir.galnemex.daal.components.support.SupportLauncher;
import ir.galnemex.daal.helper.MessageUtils;
import ir.galnemex.daal.helper.PreferencesHelper;

public class RateAppDialog {

	private float rating = -1;

	public RateAppDialog(final Activity activity, final AnalyticsTracker analytics, final PreferencesHelper preferences) {
		final Dialog dialog = DialogHelper.createDialog(activity, R.layout.dialog_rate_app);

		RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingbar);
		final CardView rateButton = (CardView) dialog.findViewById(R.id.rate_button);
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
				rating = v;
				// The button is recolored once a rating exists, in step with the click handler's
				// check below.
				rateButton.setCardBackgroundColor(activity.getResources().getColor(R.color.LightBlueButtonBackground));
			}
		});

		rateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// -1 means the bar has not reported a rating yet; a reported value of 0 still
				// counts as chosen.
				if (rating == -1)
					return;
				// Written before branching, so the flag is set even when the store cannot be
				// opened.
				preferences.putBoolean2("user_rated", true);

				// Four or more, such as 4.5 stars, opens the store intent; 3.5 goes to support.
				if (rating >= 4) {
					MessageUtils.showToast(activity, R.string.enjoy_daal_description);
					String appPackageName = activity.getPackageName();
					Intent intent = IntentFactory.createMyketStoreIntent(activity, appPackageName);

					try {
						activity.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Crashlytics.logException(e);
						showSupportMessage(activity);
					}
				} else {
					showSupportMessage(activity);
					SupportLauncher.openSupport(activity);
					analytics.logFirebaseEvent("low_rate_support");
				}
				// The float rating is truncated, so 3.5 stars is logged as 3.
				analytics.logFirebaseEventWithString("rate_submit", "value", String.valueOf((int) rating));

				dialog.dismiss();
			}
		});

		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialogInterface) {
				dialogInterface.dismiss();
			}
		});
	}

	private void showSupportMessage(Activity activity) {
		if (activity == null)
			return;
		MessageUtils.showToast(activity, R.string.help_support);
	}
}
