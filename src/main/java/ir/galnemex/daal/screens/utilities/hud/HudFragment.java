/*
 * Hosts the landscape, full-screen heads-up navigation screen. It forces landscape orientation on
 * create and sets brightness and full-screen when its view is built, then reverses those window
 * changes when the view is destroyed. The screen's state lives in an activity-scoped HudViewModel
 * that is bound to the layout through data binding. Between onStart and onStop the fragment
 * registers its callbacks object, through which the view model loads drawables, formats text,
 * tints the icon and asks for the quit dialog. Touches on the root layout and the back key both go
 * to the view model, which answers by asking for that dialog.
 */
package ir.galnemex.daal.screens.utilities.hud;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import ir.galratix.app.R;
import ir.galnemex.daal.components.directions.DirectionsRequests;
import ir.galnemex.daal.components.views.dialog.DialogAction2;
import ir.galnemex.daal.components.views.dialog.CustomizableDialog;
import ir.galnemex.daal.databinding.HudBinding;
import ir.galnemex.daal.helper.ViewModelFactory;
import ir.galnemex.daal.screens.utilities.UtilitiesFragment;
import ir.galnemex.daal.utils.AppUtils;
import ir.galnemex.navigation.model.NavigationEvent;

public class HudFragment extends UtilitiesFragment {
    /**
     * Must be set through HudFragmentInjector before onCreateView, because createViewModel passes
     * it to ViewModelProviders to build the HudViewModel.
     */
    protected ViewModelFactory viewModelFactory;

    private HudViewModel viewModel;

    public interface HudFragmentListener extends Listener {
    }

    /**
     * Held only while attached. onAttach fills it when the host context implements
     * HudFragmentListener; otherwise it stays null and setListener is not called.
     */
    private HudFragmentListener listener5;
    private HudBinding binding;
    private CustomizableDialog alertDialog = null;

    public HudFragment() {
        // Required empty public constructor
    }

    public static HudFragment newInstance() {
        return new HudFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no activity, the orientation is not set.
        if (getActivity() == null)
            return;

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onDestroyView() {
        // Undoes the window changes from onCreateView before super tears the view down.
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                AppUtils.setScreenBrightness(window, -1f);
            }
        }

        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HudFragmentListener) {
            listener5 = (HudFragmentListener) context;
            setListener(listener5);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener5 = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hud, container, false);
        Window window = getActivity() != null ? getActivity().getWindow() : null;
        if (window != null) {
            // These window changes are paired with the clearing in onDestroyView; adding one
            // without the other would leave them on the activity after the HUD closes.
            AppUtils.setScreenBrightness(window, 1f);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The view model must exist before bindViewModel, which hands it to the binding and reads
        // it in the touch listener.
        createViewModel();
        bindViewModel();

        return binding.getRoot();
    }

    private void bindViewModel() {
        binding.setViewModel(viewModel);

        // Any touch on the root asks the view model for the quit dialog through onHostStart.
        // Returning false leaves the touch unconsumed, so child views and later handlers still get
        // it.
        binding.rootLayout.setOnTouchListener((view, motionEvent) -> {
            HudViewModel hudViewModel = viewModel;
            if (hudViewModel != null) {
                hudViewModel.onHostStart();
            }

            return false;
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering the callbacks makes the view model's getViews() non-empty. attachView also
        // refreshes every bound field from the current route state, so text and icon are current
        // as soon as the screen is visible.
        viewModel.attachView(callbacks);
        setupKeyListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this the view model sees no views, and its callback-dependent steps return early
        // until the next onStart.
        viewModel.detachView(callbacks);
    }

    private void createViewModel() {
        if (getActivity() != null) {
            // Scoped to the activity, so the instance outlives this fragment's view. A recreated
            // fragment in the same activity gets the same instance, with its subscriptions and any
            // pending retry.
            viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(HudViewModel.class);
        }
    }

    private void setupKeyListener() {
        View view = getView();
        if (view == null)
            return;

        // The view must be focusable and focused for key events to reach its OnKeyListener;
        // without this the back key would bypass the view model.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> {
            // Only the down event of the back key is consumed and turned into onHostBack; the up
            // event and all other keys return false and pass on.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    viewModel.onHostBack();
                    return true;
                }
            }
            return false;
        });
    }


    private final HudViewCallbacks callbacks = new HudViewCallbacks() {
        @Override
        public Drawable loadDrawable(int id) {
            return getResources().getDrawable(id);
        }

        @Override
        public String formatInstruction(NavigationEvent route) {
            // Formats the distance of the given NavigationEvent with the km and meter string
            // resources.
            return DirectionsRequests.formatDistance(route, getResources(),
                    R.string.km, R.string.meter);
        }

        @Override
        public String getUnitText(int seconds) {
            return DirectionsRequests.formatDuration(getResources(), seconds);
        }

        @Override
        public String getText(int resId) {
            return getString(resId);
        }

        @Override
        public void onRecalculate() {
            onBackPressedAction();
        }

        @Override
        public void showQuitDialog(DialogAction2.ActionCallback back, DialogAction2.ActionCallback returnCall) {
            if (getActivity() == null)
                return;

            // Built once, with the action callbacks from the first call. Later calls show the same
            // dialog again and ignore the callbacks passed to them.
            if (alertDialog == null)
                alertDialog = new CustomizableDialog(getActivity(), 0,
                        getString(R.string.quit_hud_mode_alert), null,
                        new DialogAction2(getString(R.string.back_to_normal_mode),
                                back),
                        new DialogAction2(getString(R.string.continue_hud_mode), returnCall));

            alertDialog.show();
        }

        @Override
        public void setAlertColor(boolean alert) {
            // Callbacks can arrive before the view is built or after detach, so both checks keep
            // this from touching a missing binding or context.
            if (binding == null || getContext() == null)
                return;

            ImageView imageView = binding.iconImage;
            if (alert)
                imageView
                        .setColorFilter(
                                getContext()
                                        .getResources()
                                        .getColor(R.color.hud_text_alert),
                                PorterDuff.Mode.SRC_ATOP);
            else
                imageView
                        .setColorFilter(null);
        }
    };
}
