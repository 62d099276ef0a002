/*
 * Base for the utility fragments. It forwards a back press to a listener set by a subclass and
 * drops that listener on detach, so a detached fragment forwards nothing.
 */
package ir.galnemex.daal.screens.utilities;

import dagger.android.support.DaggerFragment;

public class UtilitiesFragment extends DaggerFragment {
    private Listener listener;

    protected void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void onBackPressedAction() {
        if (listener != null)
            listener.onBackPressedAction();
    }

    public interface Listener {
        void onBackPressedAction();
    }

}
