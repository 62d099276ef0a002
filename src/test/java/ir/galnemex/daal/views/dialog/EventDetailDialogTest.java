package ir.galnemex.daal.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.orm.SugarContext;

import ir.galnemex.daal.api.ApiClientFactory;
import ir.galnemex.daal.api.endpoints.ApiServiceInjector;
import ir.galnemex.daal.api.endpoints.AuthApi;
import ir.galnemex.daal.api.endpoints.AuthApiInjector;
import ir.galnemex.daal.api.endpoints.EventService;
import ir.galnemex.daal.api.endpoints.EventServiceInjector;
import ir.galnemex.daal.api.endpoints.UserService;
import ir.galnemex.daal.api.endpoints.UserServiceInjector;
import ir.galnemex.daal.api.interceptor.TokenAuthInterceptor;
import ir.galnemex.daal.api.service.AuthService;
import ir.galnemex.daal.components.account.TokenStore;
import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.analytics.OneSignalManager;
import ir.galnemex.daal.components.event.EventMarkers;
import ir.galnemex.daal.components.keys.DeviceKeys;
import ir.galnemex.daal.components.preferences.PreferencesStore;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.models.location.history.LastLocation;
import ir.galnemex.daal.models.map.CircleArea;
import ir.galnemex.daal.server.DaalServer;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.TrafficEvent;
import ir.galratix.app.R;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;

/** The publisher sees an event's details and its distance from the device, likes it once and deletes it, and it leaves the nearby list. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ir.galnemex.daal.t7.eventdetail") // a sandbox of its own: AuthHelper loads after the URL is set
public class EventDetailDialogTest {
    /**
     * Shared by the whole class: it is started before the first test and stopped after the last.
     */
    private static DaalServer server;

    /**
     * An empty concrete subclass, so that Robolectric has an activity class of the BaseActivity
     * type to build.
     */
    public static class Screen extends BaseActivity {
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = DaalServer.start();
        System.setProperty("daal.server.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps a later class from reaching this stopped server.
        System.clearProperty("daal.server.url");
    }

    @Test
    public void thePublisherLikesOnceAndDeletesTheEvent() throws Exception {
        // Calling get() without create() runs no lifecycle callbacks, so the activity is used only
        // as a Context and as the dialog's owner.
        BaseActivity activity = Robolectric.buildActivity(Screen.class).get();
        Context app = activity.getApplicationContext();
        // Sugar ORM is set up for the test body and closed again at its end.
        SugarContext.init(app);
        DeviceKeys keys = new DeviceKeys(new PreferencesHelper(new PreferencesStore(
                PreferenceManager.getDefaultSharedPreferences(app), app)), new OneSignalManager(), app);
        TokenStore tokens = new TokenStore();
        UserStore session = new UserStore();
        AuthApi auth = new AuthApi();
        ApiServiceInjector.setSettings(auth, keys);
        AuthApiInjector.injectTokenStore(auth, tokens);
        AuthApiInjector.injectSessionStore(auth, session);
        AuthApiInjector.injectService(auth, ApiClientFactory.createRetrofit(app).create(AuthService.class));
        // Every call made through this Retrofit goes through a TokenAuthInterceptor built on the
        // same AuthApi and TokenStore that the login fills, so those calls carry the signed-in
        // token.
        Retrofit signedIn = ApiClientFactory.createRetrofitWithAuth(app, new TokenAuthInterceptor(auth, tokens));
        UserService users = new UserService();
        ApiServiceInjector.setSettings(users, keys);
        UserServiceInjector.setUserApi(users, signedIn.create(ir.galnemex.daal.api.service.UserService.class));
        UserServiceInjector.setSessionStore(users, tokens);
        EventService events = new EventService();
        ApiServiceInjector.setSettings(events, keys);
        EventServiceInjector.setFeedbackApi(events, signedIn.create(ir.galnemex.daal.api.service.EventService.class));
        EventServiceInjector.setSecondaryApi(events, signedIn.create(ir.galnemex.daal.api.service.EventService.class));

        assertEquals("ok", await(c -> auth.verify("+989121110028", auth(c))));
        assertEquals("ok", await(c -> auth.login("+989121110028", server.lastOtp("+989121110028"), auth(c))));
        AtomicReference<Object> me = new AtomicReference<>();
        // The callback stores either the user or an Integer status code. The cast below only holds
        // if a user came back.
        users.getUser(new AuthApi.AuthCallback(null) {
            @Override public void onSuccess(Object user) { me.set(user); }
            @Override public void onError(int code) { me.set(code); }
        });
        until(() -> me.get() != null);
        session.setUser((ir.galnemex.daal.models.user.User) me.get());

        GeoPoint at = new GeoPoint(35.7270, 51.3890);
        assertEquals("ok", await(c -> events.submitEvent(
                new TrafficEvent("minor_crash", Collections.singletonList(at)), event(c))));
        // Looks within 1000 m of the point the event was submitted at, so exactly the one new
        // event is expected.
        List<TrafficEvent> nearby = nearby(events);
        assertEquals(1, nearby.size());

        AnalyticsTracker analytics = new AnalyticsTracker(null, FirebaseAnalytics.getInstance(app), null, activity.getApplication(), null);
        // The markers get their own empty LastLocation. The device fix below is set on a separate
        // instance, and that instance is the one handed to the dialog.
        EventMarkers markers = new EventMarkers(events, null, new LastLocation(), session, analytics);
        LastLocation device = new LastLocation();
        android.location.Location fix = new android.location.Location("gps");
        // The fix is 0.0018 degrees of latitude from the event, and 0.0018 × about 111 km per
        // degree gives about 200 m, which is the figure the distance text must show.
        fix.setLatitude(35.7252); // 200 m south of the event
        fix.setLongitude(51.3890);
        device.refresh(fix, null, null);
        new EventDetailDialog(activity, nearby.get(0), markers, events, device, session, analytics);
        // Building the dialog is enough to make it the latest dialog that ShadowDialog records.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView likes = dialog.findViewById(R.id.txt_like);
        assertEquals(activity.getString(R.string.events_detail_minor_crash),
                ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("200 متر دورتر", ((TextView) dialog.findViewById(R.id.txt_distance)).getText().toString());

        dialog.findViewById(R.id.cv_like).performClick();
        until(() -> "1".equals(likes.getText().toString()));
        // A second like, made after the count has reached 1, must leave the count at 1. A single
        // idle round is enough to check this, since nothing is expected to change.
        dialog.findViewById(R.id.cv_like).performClick();
        idle();
        assertEquals("1", likes.getText().toString());

        // The delete control shows because the session user is the one who published the event.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cd_delete).getVisibility());
        dialog.findViewById(R.id.cd_delete).performClick();
        until(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        // After the dialog closes, a fresh nearby query must come back empty.
        assertTrue(nearby(events).isEmpty());
        SugarContext.terminate();
    }

    /**
     * The result holds either the event list or an Integer status code, and the cast to a list is
     * unchecked.
     */
    @SuppressWarnings("unchecked")
    private List<TrafficEvent> nearby(EventService events) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        events.getNearby(new CircleArea(new LatLng(35.7270, 51.3890), 1000), new EventService.Callback(null) {
            @Override public void onSuccess(Object data) { result.set(data); }
            @Override public void onError(int statusCode) { result.set(statusCode); }
        });
        until(() -> result.get() != null);
        return (List<TrafficEvent>) result.get();
    }

    /**
     * Success becomes "ok" and an error becomes its code as text, so the callers compare plain
     * strings.
     */
    private static AuthApi.AuthCallback auth(Consumer<String> done) {
        return new AuthApi.AuthCallback(null) {
            @Override public void onSuccess(Object data) { done.accept("ok"); }
            @Override public void onError(int code) { done.accept("" + code); }
        };
    }

    private static EventService.Callback event(Consumer<String> done) {
        return new EventService.Callback(null) {
            @Override public void onSuccess(Object data) { done.accept("ok"); }
            @Override public void onError(int code) { done.accept("" + code); }
        };
    }

    /**
     * The request receives a setter for the result. If nothing arrives before until gives up, the
     * method returns null.
     */
    private static String await(Consumer<Consumer<String>> request) throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        request.accept(result::set);
        until(() -> result.get() != null);
        return result.get();
    }

    /**
     * Runs at most 1200 rounds of about 50 ms of sleep each, which is roughly a minute. It returns
     * quietly when time runs out, and the assertions that follow catch the missing result.
     */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) idle();
    }

    /**
     * The sleep lets other threads progress, and idle then runs the callbacks they posted to the
     * main looper.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
