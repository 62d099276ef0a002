/*
 * Connects an EcoViewModel's observable fields to the eco layout's views. Each observable change,
 * view model swap or full invalidation sets a bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, reads only the affected observables, moves
 * its listeners onto them, and writes only the views they feed. A click on one frame layout comes
 * back through onItemClick and asks the current view model to refresh its views. setViewModel and
 * setVariable are the ways a model is supplied.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.components.views.binding.TextSizeHelper;
import ir.galnemex.daal.screens.utilities.eco.EcoViewModel;

public class EcoBindingImpl extends EcoBinding implements PositionClickListener.ItemClickCallback {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Views located by resource id rather than by binding tag, each paired with its slot in the
     * bindings array. Slots 11 and 12 feed the container and routingRootLayout arguments of the
     * super constructor.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.frameLayout, 11);
        VIEWS_WITH_IDS.put(R.id.routing_root_layout, 12);
        INCLUDES = null;
    }

    private final android.support.constraint.ConstraintLayout constraintRoot;
    /**
     * Text views filled from the view model: 10 shows the formatted battery value, 6 the distance
     * text, 7 the title text, 8 the status text and 9 the subtitle text.
     */
    private final TextView mboundView10;
    /**
     * Clickable frame that receives mCallback1 on a full rebind.
     */
    private final android.widget.FrameLayout mboundView2;
    /**
     * Its background switches with the view model's isVisible flag.
     */
    private final android.widget.FrameLayout backgroundLayout;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    /**
     * Built once in the constructor, so the same listener object is attached on every full rebind.
     */
    private final android.view.View.OnClickListener mCallback1;
    // bits 0-10: the view model's observables, bit 11: the view model itself, bit 12: full rebind
    private long dirtyFlags = -1;

    /**
     * Asks for 13 binding slots, indices 0 to 12, which covers the highest id-mapped slot, 12.
     */
    public EcoBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, INCLUDES, VIEWS_WITH_IDS));
    }

    private EcoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes 11 as the local field count, one listener slot for each observable id 0 to 10
        // that onFieldChange dispatches. titleView, subtitleView and footerLayout receive null, so
        // those inherited fields stay null here.
        super(bindingComponent, view, 11
                , null, null, (android.widget.ImageView) bindings[5]
                , (android.support.v7.widget.AppCompatSeekBar) bindings[1], (android.widget.FrameLayout) bindings[11]
                , null, (android.support.v4.widget.ContentLoadingProgressBar) bindings[3], (android.widget.LinearLayout) bindings[12]
        );
        // executeBindings calls mBindingComponent.getTextSizeHelper(), so a binding component that
        // supplies TextSizeHelper is required from the start.
        this.ensureBindingComponentIsNotNull(TextSizeHelper.class);
        // The tag used to find each view is cleared once the view is held in a field.
        this.iconView.setTag(null);
        this.seekBar.setTag(null);
        this.constraintRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.backgroundLayout = (android.widget.FrameLayout) bindings[4];
        this.backgroundLayout.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.loadingBar.setTag(null);
        // Tags the root view with this binding.
        this.setRootTag(view);
        this.mCallback1 = new PositionClickListener(this, 1);
        // Queues the first full bind; the views show no model data until it runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 12 (0x1000) is needed because every read and write mask in executeBindings
            // includes it. For example, 0x1801 & 0x1000 is non-zero, so all views are reread and
            // the click listener is attached.
            this.dirtyFlags = 4096;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means some change is still waiting for executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(EcoViewModel viewModel) {
        // Assigned before the bit is set, so a rebind triggered by the request below sees the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 11 (0x800) is in every observable mask (0x1801 to 0x1c00) but not in the
            // listener's 0x1000 mask. A new model therefore rereads and re-registers all eleven
            // observables without reattaching the click listener.
            this.dirtyFlags |= 0x800;
        }
        // 38 is the same variable id that setVariable accepts.
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot index passed to updateRegistration in executeBindings, so each
        // case must match that index and its observable type. Ids outside 0 to 10 are ignored and
        // return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIcon((ObservableField) observable, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField) observable, fieldId);
            case 2:
                return onChangeViewModelProgress((ObservableInt) observable, fieldId);
            case 3:
                return onChangeViewModelEventFlag((ObservableBoolean) observable, fieldId);
            case 4:
                return onChangeViewModelBattery((ObservableInt) observable, fieldId);
            case 5:
                return onChangeViewModelSubtitle((ObservableField) observable, fieldId);
            case 6:
                return onChangeViewModelPercent((ObservableInt) observable, fieldId);
            case 7:
                return onChangeViewModelCommand((ObservableField) observable, fieldId);
            case 8:
                return onChangeViewModelDistance((ObservableField) observable, fieldId);
            case 9:
                return onChangeViewModelRouteFlag((ObservableBoolean) observable, fieldId);
            case 10:
                return onChangeViewModelOffRoute((ObservableBoolean) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIcon(ObservableField<Drawable> viewModelIcon, int fieldId) {
        // fieldId 0 means the observable's whole value changed. The handler then marks bit 1 <<
        // localFieldId and returns true, which lets the library schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        // Slot 1 is registered to statusText in executeBindings, so this bit refreshes
        // mboundView8.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProgress(ObservableInt viewModelProgress, int fieldId) {
        // Slot 2 carries progressPercentSecondary, which drives the seek bar.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEventFlag(ObservableBoolean viewModelEventFlag, int fieldId) {
        // Slot 3 carries isVisible, which picks the background drawable.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBattery(ObservableInt viewModelBattery, int fieldId) {
        // Slot 4 carries timeRemaining, shown in mboundView10 through the battery string.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(ObservableField<String> viewModelSubtitle, int fieldId) {
        // Slot 5 carries titleText, which is written to mboundView7.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPercent(ObservableInt viewModelPercent, int fieldId) {
        // Slot 6 carries progressPercent, which sets the loading bar's progress.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCommand(ObservableField<String> viewModelCommand, int fieldId) {
        // Slot 7 carries subtitleText, which is written to mboundView9.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDistance(ObservableField<String> viewModelDistance, int fieldId) {
        // Slot 8 carries distanceText, which is written to mboundView6.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRouteFlag(ObservableBoolean viewModelRouteFlag, int fieldId) {
        // Slot 9 carries isOffRoute, which sets the loading bar's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOffRoute(ObservableBoolean ViewModelOffRoute, int fieldId) {
        // Slot 10 carries isAlertVisible, which picks both text sizes.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock before any work. A change arriving
        // mid-bind then sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once. With a null model every observable stays null, and each value keeps its
        // default of null, 0 or false.
        EcoViewModel viewModel = this.viewModel;
        ObservableField<Drawable> viewModelIconDrawable = null;
        Drawable iconDrawable = null;
        ObservableField<String> viewModelStatusText = null;
        String statusText = null;
        ObservableInt viewModelProgressSecondary = null;
        int progressSecondary = 0;
        ObservableBoolean viewModelIsVisible = null;
        boolean isVisible = false;
        Drawable backgroundDrawable = null;
        ObservableInt viewModelTimeRemaining = null;
        int timeRemaining = 0;
        String batteryText = null;
        ObservableField<String> viewModelTitleText = null;
        String titleText = null;
        ObservableInt viewModelProgressPercent = null;
        int progressPercent = 0;
        ObservableField<String> viewModelSubtitleText = null;
        String subtitleText = null;
        ObservableField<String> viewModelDistanceText = null;
        String distanceText = null;
        ObservableBoolean viewModelIsOffRoute = null;
        boolean isOffRoute = false;
        int loadingBarVisibility = 0;
        ObservableBoolean viewModelIsAlertVisible = null;
        boolean isAlertVisible = false;
        int titleTextSize = 0;
        int bodyTextSize = 0;
        // 0x1fff covers bits 0 to 12; if none is set there is nothing to read.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each read block pairs one observable bit with 0x1800. It therefore runs when that
            // observable fired, the model changed or a full rebind was requested; 0x1801 is the
            // mask for slot 0.
            if ((dirtyFlags & 0x1801L) != 0) {
                if (viewModel != null) {
                    viewModelIconDrawable = viewModel.iconDrawable;
                }
                // Moves listener slot 0 onto the current observable, replacing the one from any
                // earlier model; with null the slot is left without an observable.
                updateRegistration(0, viewModelIconDrawable);
                if (viewModelIconDrawable != null) {
                    iconDrawable = viewModelIconDrawable.get();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                if (viewModel != null) {
                    viewModelStatusText = viewModel.statusText;
                }
                updateRegistration(1, viewModelStatusText);
                if (viewModelStatusText != null) {
                    statusText = viewModelStatusText.get();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                if (viewModel != null) {
                    viewModelProgressSecondary = viewModel.progressPercentSecondary;
                }
                updateRegistration(2, viewModelProgressSecondary);
                if (viewModelProgressSecondary != null) {
                    progressSecondary = viewModelProgressSecondary.get();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                if (viewModel != null) {
                    viewModelIsVisible = viewModel.isVisible;
                }
                updateRegistration(3, viewModelIsVisible);
                if (viewModelIsVisible != null) {
                    isVisible = viewModelIsVisible.get();
                }
                if ((dirtyFlags & 0x1808L) != 0) {
                    if (isVisible) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // event background while the flag is set, dark background otherwise
                backgroundDrawable = isVisible ? getDrawableFromResource(backgroundLayout, R.drawable.eco_mode_event_background) : getDrawableFromResource(backgroundLayout, R.drawable.eco_mode_dark_background);
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                if (viewModel != null) {
                    viewModelTimeRemaining = viewModel.timeRemaining;
                }
                updateRegistration(4, viewModelTimeRemaining);
                if (viewModelTimeRemaining != null) {
                    timeRemaining = viewModelTimeRemaining.get();
                }
                // Formats timeRemaining into the battery_percentage string. With no model or no
                // observable, the value formatted is 0.
                batteryText = mboundView10.getResources().getString(R.string.battery_percentage, Integer.valueOf(timeRemaining));
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                if (viewModel != null) {
                    viewModelTitleText = viewModel.titleText;
                }
                updateRegistration(5, viewModelTitleText);
                if (viewModelTitleText != null) {
                    titleText = viewModelTitleText.get();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                if (viewModel != null) {
                    viewModelProgressPercent = viewModel.progressPercent;
                }
                updateRegistration(6, viewModelProgressPercent);
                if (viewModelProgressPercent != null) {
                    progressPercent = viewModelProgressPercent.get();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                if (viewModel != null) {
                    viewModelSubtitleText = viewModel.subtitleText;
                }
                updateRegistration(7, viewModelSubtitleText);
                if (viewModelSubtitleText != null) {
                    subtitleText = viewModelSubtitleText.get();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                if (viewModel != null) {
                    viewModelDistanceText = viewModel.distanceText;
                }
                updateRegistration(8, viewModelDistanceText);
                if (viewModelDistanceText != null) {
                    distanceText = viewModelDistanceText.get();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                if (viewModel != null) {
                    viewModelIsOffRoute = viewModel.isOffRoute;
                }
                updateRegistration(9, viewModelIsOffRoute);
                if (viewModelIsOffRoute != null) {
                    isOffRoute = viewModelIsOffRoute.get();
                }
                if ((dirtyFlags & 0x1a00L) != 0) {
                    if (isOffRoute) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // The loading bar is shown only while isOffRoute is true; otherwise GONE also
                // frees its space.
                loadingBarVisibility = isOffRoute ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                if (viewModel != null) {
                    viewModelIsAlertVisible = viewModel.isAlertVisible;
                }
                updateRegistration(10, viewModelIsAlertVisible);
                if (viewModelIsAlertVisible != null) {
                    isAlertVisible = viewModelIsAlertVisible.get();
                }
                if ((dirtyFlags & 0x1c00L) != 0) {
                    if (isAlertVisible) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x1c00L) != 0) {
                    if (isAlertVisible) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // These are dimension resource ids, not pixel sizes, and TextSizeHelper resolves
                // them later. The alert state picks the off-the-route sizes; otherwise the command
                // sizes are used.
                bodyTextSize = isAlertVisible ? R.dimen.eco_mode_off_the_route_body_size : R.dimen.eco_mode_command_action_text_size;
                titleTextSize = isAlertVisible ? R.dimen.eco_mode_off_the_route_title_size : R.dimen.eco_mode_command_distance_text_size;
            }
        }
        // The write phase uses the same masks as the reads, so a view is touched only when its
        // value was recomputed above.
        if ((dirtyFlags & 0x1801L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBar, progressSecondary);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, batteryText);
        }
        // Runs only on a full rebind. The listener does not depend on the model, and onItemClick
        // reads this.viewModel at click time, so swapping models needs no reattach.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            ViewBindingAdapter.setBackground(this.backgroundLayout, backgroundDrawable);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, distanceText);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            // mboundView6 takes the title size and mboundView7 the body size; both follow the
            // alert flag.
            mBindingComponent.getTextSizeHelper().setTextSizeRes(this.mboundView6, titleTextSize);
            mBindingComponent.getTextSizeHelper().setTextSizeRes(this.mboundView7, bodyTextSize);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, titleText);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, statusText);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, subtitleText);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            // Progress comes from progressPercent, separately from the visibility set below from
            // isOffRoute.
            this.loadingBar.setProgress(progressPercent);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.loadingBar.setVisibility(loadingBarVisibility);
        }
    }

    // click callback from mCallback1
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId and the view are ignored. The model is read at click time, so the latest
        // setViewModel wins, and a click with no model does nothing.
        EcoViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.refreshViews();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 38 is handled; any other id returns false, telling the caller the variable was
        // not set. A value of another type fails the cast.
        if (38 == variableId) {
            setViewModel((EcoViewModel) variable);
            return true;
        }
        return false;
    }
}
