/*
 * Keeps the current user cached in memory, stored as the record with id 1 and mirrored into an
 * observable field for data binding. setUser and clear push each change to the observable.
 * refreshUser fetches the user from the server and routes the result through setUser.
 */
package ir.galnemex.daal.components.account;

import android.app.Activity;
import android.databinding.ObservableField;

import ir.galnemex.daal.api.endpoints.AuthApi;
import ir.galnemex.daal.api.endpoints.UserService;
import ir.galnemex.daal.models.user.User;

public class UserStore {

    private volatile boolean loaded = false;
    private volatile User user = null;

    private volatile ObservableField<User> observableUser;

    public User getUser() {
        //using double check to guarantee atomicity
        if (!loaded && user == null) {
            synchronized (UserStore.class) {
                // loadUser sets loaded, so a lookup that finds no record is not repeated until
                // clear resets the flag. This lock is the class object, while the synchronized
                // methods lock the instance.
                if (!loaded && user == null) {
                    user = loadUser();
                }
            }
        }

        return user;
    }

    public synchronized void setUser(final User user) {
        if (user == null) {
            return;
        }

        // An equal user is skipped, so an unchanged value causes no save and no observer
        // notification.
        if ((this.user == null) || (!this.user.isEqual(user))) {
            this.user = user;
            this.user.setId((long) 1);
            this.user.save();
            notifyUser(this.user);
        }

    }

    public synchronized void clear() {
        loaded = false;
        notifyUser(null);
        if (user != null) {
            user.delete();
        }
        user = null;
    }

    public void refreshUser(final Activity activity, final User.UserUpdateCallback updateCallback, UserService userService) {
        // With no cached or stored user, no request is sent.
        if (!hasUser()) {
            return;
        }

        userService.getUser(new AuthApi.AuthCallback(activity) {
            @Override
            public void onSuccess(Object result) {
                setUser((User) result);
                if (updateCallback != null) {
                    // Reads the field after setUser; if the result equalled the cached user, the
                    // older cached instance is the one passed on.
                    updateCallback.onUserUpdated(user);
                }
            }

            @Override
            public void onError(int statusCode) {
                // ignore if failed
            }
        });
    }

    public synchronized boolean hasUser() {
        return getUser() != null;
    }

    public synchronized ObservableField<User> getObservableUser() {
        if (observableUser == null) {
            // Seeded from getUser on first access, which may trigger the database load.
            observableUser = new ObservableField<>(getUser());
        }
        return observableUser;
    }

    private synchronized void notifyUser(final User user) {
        if (observableUser == null) {
            getObservableUser();
        }
        observableUser.set(user);
    }

    private User loadUser() {
        loaded = true;
        return User.findById(User.class, 1L);
    }

}
