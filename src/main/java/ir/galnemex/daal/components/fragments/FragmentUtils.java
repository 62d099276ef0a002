/*
 * Adds a fragment to a container in one transaction, and reports a failed commit instead of
 * letting it crash the caller.
 */
package ir.galnemex.daal.components.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.crashlytics.android.Crashlytics;

import ir.galnemex.daal.components.log.LogManager;

public class FragmentUtils {

    public static void commitFragment(FragmentManager fragmentManager, int containerId, Fragment fragment, String fragmentTag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(containerId, fragment, fragmentTag);

        try {
            // commit throws IllegalStateException once the host has already saved its state. Here
            // that exception is sent to Crashlytics and logged, and the fragment is then not
            // added.
            fragmentTransaction.commit();
        } catch (IllegalStateException ex) {
            Crashlytics.logException(ex);
            LogManager.logError("Fragment Utils couldn't commit" + ex);
        }
    }

}
