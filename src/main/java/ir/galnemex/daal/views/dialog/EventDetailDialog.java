/*
 * Builds and shows a top-anchored dialog for one traffic event as soon as it is constructed, then
 * fetches the event's like score from the event service. setupViews fills the title, icon,
 * distance and time text and wires the like and delete cards according to the current session;
 * loadLikeCount stores the counter view that both its own callback and the like callback update. A
 * like sends feedback with score 1 from the last known location, raises the local score and
 * records the event as liked; a delete dismisses the dialog and asks the marker listener to
 * refresh. One loading dialog is reused across like requests and released in onStop.
 */
package ir.galnemex.daal.views.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ir.galratix.app.R;
import ir.galnemex.daal.api.endpoints.EventService;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.event.EventMarkers;
import ir.galnemex.daal.components.map.overlay.MapUtils;
import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.components.views.dialog.DialogHelper;
import ir.galnemex.daal.helper.TimeUtils;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.event.Feedback;
import ir.galnemex.daal.models.event.FeedbackEvents;
import ir.galnemex.daal.models.event.LikedEvent;
import ir.galnemex.daal.models.location.history.LastLocation;
import ir.galnemex.daal.utils.LocationConverter;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.TrafficEvent;

import org.apache.commons.lang.StringUtils;

/**
 * Dialog sliding from the top that shows the details of a traffic event (type, distance,
 * publisher and time) and lets a logged in user like it or delete an own event.
 */
public class EventDetailDialog extends Dialog {
    private final BaseActivity activity;
    private final TrafficEvent event;
    private final EventMarkers listener;
    private final EventService eventApi;
    private final LastLocation lastLocation;
    private final UserStore session;
    private final AnalyticsTracker analytics;
    /**
     * Created on the first like request and reused afterwards; set back to null in onStop.
     */
    private Dialog progressDialog;
    private TextView likeCountView;
    /**
     * Score shown in likeCountView: taken from the server total, then raised by one after each
     * successful like.
     */
    private int likeScore;

    public EventDetailDialog(BaseActivity activity, TrafficEvent event, EventMarkers eventMarker,
                             EventService eventApi, LastLocation lastLocation, UserStore session,
                             AnalyticsTracker analytics) {
        // The same theme id is also applied as the window animation style in setupViews.
        super(activity, R.style.TopSlidingDialogTheme);
        this.activity = activity;
        this.event = event;
        this.listener = eventMarker;
        this.eventApi = eventApi;
        this.lastLocation = lastLocation;
        this.session = session;
        this.analytics = analytics;

        // The content view and window layout are set before show; loadLikeCount runs last and
        // assigns likeCountView, which the like handler also writes to.
        setupViews();
        show();
        loadLikeCount();
    }

    private void loadLikeCount() {
        likeCountView = findViewById(R.id.txt_like);
        eventApi.getFeedbackEvents(event, new EventService.Callback(activity) {
            @Override
            public void onSuccess(Object feedbackEvents) {
                likeScore = ((FeedbackEvents) feedbackEvents).getTotalScore();
                // A total of 0 or less keeps the counter hidden, but likeScore still holds it, so
                // a later like shows total plus one, e.g. 0 becomes 1.
                if (likeScore < 1) return;
                likeCountView.setVisibility(View.VISIBLE);
                likeCountView.setText(likeScore + "");
            }

            @Override
            public void onError(int reason) {
                // A failed fetch only shows a toast; the dialog stays open with the counter
                // hidden.
                showError();
            }
        });
    }

    private void setupViews() {
        setContentView(R.layout.dialog_eventdetail);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // Without a window everything below, including the texts and the like and delete cards, is
        // skipped.
        if (window == null) return;
        window.setWindowAnimations(R.style.TopSlidingDialogTheme);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP);

        /* fill data*/
        Resources res = activity.getResources();
        ((TextView) findViewById(R.id.txt_title)).setText(
                res.getString(res.getIdentifier("events_detail_" + event.getEventType(), "string", activity.getPackageName())));


        long distance = MapUtils.distanceRounded(LocationConverter.toLatLng(lastLocation.getLocation()),
                LocationConverter.geoJsonToLatLngNonNull(event.getLocation()));
        String distanceStr;
        // Below 1000 the value is shown in metres; otherwise integer division truncates to whole
        // kilometres, e.g. 2750 shows 2.
        if (distance < 1000) distanceStr = distance + " متر دورتر";
        else distanceStr = (distance / 1000) + " کیلومتر دورتر";
        ((TextView) findViewById(R.id.txt_distance)).setText(distanceStr);

        String publisherName = null;
        if (event.getPublisher() != null) publisherName = event.getPublisher().getTitle();
        // Falls back to the default name when there is no publisher or StringUtils.isEmpty(publisherName) holds.
        if (StringUtils.isEmpty(publisherName))
            publisherName = res.getString(R.string.events_default_publisher_name);
        String timeAgo = TimeUtils.timeAgo(event.getPublishDate());
        // A null or empty relative time falls back to the default duration string before it is
        // formatted together with the publisher name.
        if (timeAgo == null || timeAgo.isEmpty()) timeAgo =
                res.getString(R.string.events_default_time_duration);
        ((TextView) findViewById(R.id.txt_time)).setText(
                res.getString(R.string.event_details_created_by, timeAgo, publisherName));
        ((ImageView) findViewById(R.id.img_icon)).setImageResource(
                res.getIdentifier(event.getEventType() + "_circle", "drawable",
                        activity.getPackageName()));

        /* if user is logged in show like button*/
        if (session.hasUser()) {
            CardView view = (CardView) findViewById(R.id.cv_like);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An already liked event only logs an analytics event flagged as a duplicate
                    // and returns, so a repeated tap sends no feedback.
                    if (LikedEvent.isLiked(event.getUid())) {
                        analytics.logFirebaseEventWithStrings("event_like",
                                new String[]{"event_type", "duplicate"},
                                new String[]{event.getEventType(), "true"});
                        return;
                    }
                    // The location is read at tap time, not when the dialog opened.
                    GeoPoint point = LocationConverter.locationToGeoJson(lastLocation.getLocation());
                    showProgress();
                    analytics.logFirebaseEventWithString("event_like",
                            "event_type", event.getEventType());
                    // Score 1 marks the feedback as a like; the first argument is passed as an
                    // empty string.
                    Feedback feedback = new Feedback("", 1, point);
                    eventApi.sendFeedback(event, feedback,
                            new EventService.Callback(activity) {
                                @Override
                                public void onSuccess(Object data) {
                                    hideProgress();
                                    // The cached score is raised locally instead of being fetched
                                    // again, e.g. a server total of 3 shows 4.
                                    ++likeScore;
                                    likeCountView.setVisibility(View.VISIBLE);
                                    likeCountView.setText(likeScore + "");
                                    // The liked mark is saved only on success, so after a failed
                                    // request the user can tap again.
                                    new LikedEvent(event.getUid()).save();
                                }

                                @Override
                                public void onError(int reason) {
                                    hideProgress();
                                    showError();
                                }
                            });
                }
            });
        }

        /* delete view*/
        CardView view = (CardView) findViewById(R.id.cd_delete);
        // The delete card is shown only when a user is logged in and that user's uid equals the
        // publisher's uid; otherwise it keeps the visibility set by the layout.
        if (session.hasUser() && event.getPublisher() != null
                && event.getPublisher().getUid().equals(session.getUser().getUid())) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(this::deleteEvent);
        }
    }

    private void deleteEvent(View v) {
        analytics.logFirebaseEventWithString("event_delete",
                "event_type", event.getEventType());
        eventApi.deleteEvent(event, new EventService.Callback(activity) {
            @Override
            public void onSuccess(Object data) {
                try {
                    // Any throwable from dismiss is swallowed so that listener.refresh below still
                    // runs.
                    EventDetailDialog.this.dismiss();
                } catch (Throwable t) {
                }
                listener.refresh();
            }

            @Override
            public void onError(int reason) {
                // On failure the dialog stays open and only a toast is shown.
                showError();
            }
        });
    }

    private void showError() {
        Toast.makeText(activity, R.string.some_thing_went_wrong_try_again,
                Toast.LENGTH_SHORT).show();
    }

    private void showProgress() {
        if (progressDialog == null)
            progressDialog = DialogHelper.createLoadingDialog(activity);
        // The loading dialog is built once and shown again for each later like.
        DialogHelper.showDialog(progressDialog);
    }

    private void hideProgress() {
        // hide keeps the dialog object for reuse; it is dismissed only in onStop.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.hide();
    }

    @Override
    protected void onStop() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } finally {
                // The finally block clears the field even if dismiss throws, so a later
                // showProgress builds a new dialog.
                progressDialog = null;
            }
        }
        super.onStop();
    }
}
