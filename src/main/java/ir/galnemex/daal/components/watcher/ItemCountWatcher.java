/*
 * Keeps a visibility flag that is set back to true once the route's distance has dropped enough.
 * Hiding the flag with setVisible(false) starts watching: it snapshots the distance and time and
 * subscribes to distance updates. A fall of at least 100 since the snapshot triggers a refresh,
 * either at once or when the 10-second window from the snapshot ends. Showing the flag again, or
 * the settings holder becoming enabled, stops watching and cancels any pending refresh.
 */
package ir.galnemex.daal.components.watcher;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.os.Handler;
import android.os.Looper;

import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.state.BooleanStateHolder;
import ir.galnemex.daal.helper.TimeUtils;
import ir.galnemex.daal.utils.data.ReadOnlyObservableBoolean;

import java.util.concurrent.TimeUnit;

public class ItemCountWatcher {
    private static final int CHANGE_THRESHOLD_METERS = 100;
    private static final int WINDOW_SECONDS = 10;

    private final ReadOnlyObservableBoolean visibleSubject = new ReadOnlyObservableBoolean(true);
    private final Runnable refreshTask = () -> refreshNow();
    private int cachedCount;

    private Handler handler;
    private long lastRefreshTime;

    private boolean isRunning = false;
    private RouteState dataSource;
    private final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    private BooleanStateHolder settings;

    public ItemCountWatcher(RouteState dataSource, BooleanStateHolder settings) {
        this.dataSource = dataSource;
        this.settings = settings;
        // The settings callback is registered in the constructor, so an enabled setting stops
        // watching at any point after construction.
        settings.getObservable().addOnPropertyChangedCallback(changeCallback);
    }

    private final Observable.OnPropertyChangedCallback changeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (settings.isEnabled())
                stopWatching();
        }
    };

    private void onCountChanged(Integer count) {
        if (count == null)
            return;
        // Positive when the distance has decreased since the snapshot; increases never trigger a
        // refresh.
        int changes = cachedCount - count;
        long untilExpiration = WINDOW_SECONDS - TimeUtils.secondsSince(lastRefreshTime);
        // Example: snapshot 1500, update 1380, snapshot taken 4 s ago. Then changes is 120 and
        // untilExpiration is 6, so a refresh is posted for 6000 ms later. Once 10 s have passed,
        // it runs at once.
        if (changes >= CHANGE_THRESHOLD_METERS) {
            if (untilExpiration <= 0) {
                cancelScheduled();
                refreshNow();
            } else {
                scheduleRefresh(untilExpiration);
            }
        }
    }

    private void scheduleRefresh(long seconds) {
        // Any earlier pending refresh is removed first, so at most one is queued.
        cancelScheduled();
        if (handler == null) {
            // Not watching
            return;
        }
        handler.postDelayed(refreshTask, TimeUnit.SECONDS.toMillis(seconds));
    }

    private void refreshNow() {
        // Refreshing means becoming visible, which in turn stops watching and drops the distance
        // subscription.
        setVisible(true);
    }

    private void stopWatching() {
        if (!isRunning)
            return;
        isRunning = false;
        subscriptions.clear();
        cancelScheduled();
        handler = null;
    }

    private void cancelScheduled() {
        if (handler == null)
            return;
        handler.removeCallbacks(refreshTask);
    }

    private void startWatching() {
        if (isRunning)
            return;
        isRunning = true;
        // The handler is bound to the calling thread's looper, so delayed refreshes run on the
        // thread that started watching.
        handler = new Handler(Looper.myLooper());

        takeSnapshot();

        subscriptions.add(dataSource.getDistanceMeters().subscribe(t -> onCountChanged(t)));
    }

    private void applyVisibility(boolean visible) {
        if (visible)
            stopWatching();
        else {
            // While the settings holder is enabled, the flag can be hidden with no watching, so
            // nothing sets it back.
            if (!settings.isEnabled())
                startWatching();
        }
    }

    public void onPause() {
        // Only a hidden flag has a window to restart; while visible, nothing is watched.
        if (visibleSubject.get())
            return;
        // Cancel the pending refresh and start a new window
        cancelScheduled();
        takeSnapshot();
    }

    public ObservableBoolean getVisibility() {
        return visibleSubject;
    }

    public void setVisible(boolean visible) {
        if (getVisibility().get() == visible)
            return;
        visibleSubject.setValueUnchecked(visible);
        // Route states 0 and 5 are not watched
        if (!dataSource.isInState(0, 5))
            applyVisibility(visible);
    }

    private int readCount() {
        Integer countMeters = dataSource.getDistanceMeters().getValue();
        // A missing distance counts as 0.
        return countMeters == null ? 0 : countMeters;
    }

    private void takeSnapshot() {
        cachedCount = readCount();
        lastRefreshTime = TimeUtils.now();
    }

}
