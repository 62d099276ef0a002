/*
 * Binds a speed panel to a SpeedViewModel that exposes eight observable fields. Changes arrive
 * through onFieldChange, which sets one dirty bit per field. setViewModel and invalidateAll set
 * bits of their own. executeBindings turns those bits into visibility, text, colour and background
 * updates on the root, the speed text and the unit text. Root visibility is a chain, panel → state
 * → speedometer → progress, and each later observable is read and registered only when the earlier
 * one is true. Likewise the title or the subtitle is read depending on whether the model is
 * running.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.dashboard.layouts.speed.SpeedViewModel;

public class SpeedLayoutBinding extends SpeedBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only marginSpacer is looked up by id, landing in slot 4; slots 0 to 3 are tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ir.galnemex.daal.components.views.transitionViews.FadingLinearLayout mRootLayout;
    private final android.support.constraint.ConstraintLayout mSpeedLayout;
    /**
     * Bits 0x1 to 0x80 track the observables in registration slots 0 to 7, 0x100 tracks the view
     * model and 0x200 a full rebind.
     */
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener mClickListener;

    static {
        sViewsWithIds.put(R.id.marginSpacer, 4);
    }

    public SpeedLayoutBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SpeedLayoutBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Eight local fields match the registration slots 0 to 7 that executeBindings fills with
        // updateRegistration.
        super(bindingComponent, root, 8
            , (android.support.v4.widget.Space) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mRootLayout = (ir.galnemex.daal.components.views.transitionViews.FadingLinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mSpeedLayout = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mSpeedLayout.setTag(null);
        this.speedText.setTag(null);
        this.unitText.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask tested in executeBindings, so it forces every view
                // update.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void setViewModel(SpeedViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x100 is also part of every mask, because a new model can change every observable.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the first argument that executeBindings passed to updateRegistration,
        // so slot 3 is title, slot 6 is subtitle, and so on.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPanelVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelShowProgress((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelState((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsReconnecting((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelIsRunning((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelSpeedometerVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsPanelVisible(ObservableBoolean ViewModelIsPanelVisible, int fieldId) {
        // Only fieldId 0 marks the bit; for any other id this returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowProgress(ObservableBoolean ViewModelShowProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(ObservableBoolean ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsReconnecting(ObservableBoolean ViewModelIsReconnecting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRunning(ObservableBoolean ViewModelIsRunning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeedometerVisible(ObservableBoolean ViewModelSpeedometerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps changes that arrive during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SpeedViewModel viewModel = this.viewModel;
        boolean panelVisible;
        int speedTextVisibility;
        boolean running;
        int unitTextColor;
        Drawable unitTextBackground;
        ObservableField<String> subtitle;
        String subtitleText;
        // 0x3ff covers the ten input bits. Bits above it are set only on this local copy, to
        // record which conditional observables must be read further down.
        if ((dirtyFlags & 0x3ffL) != 0L) {
            // 0x387 combines full, view model, speedometerVisible, state, showProgress and
            // isPanelVisible, which are all the inputs to the root visibility chain.
            long panelDirtyFlags = dirtyFlags & 0x387L;
            if (panelDirtyFlags != 0L) {
                ObservableBoolean isPanelVisible;
                if (viewModel != null) {
                    isPanelVisible = viewModel.isPanelVisible;
                } else {
                    isPanelVisible = null;
                }
                // Registering slot 0 with the current observable, or with null, points later
                // change callbacks at the model now bound.
                updateRegistration(0, isPanelVisible);
                if (isPanelVisible != null) {
                    panelVisible = isPanelVisible.get();
                } else {
                    panelVisible = false;
                }
                if (panelDirtyFlags != 0L) {
                    // 0x2000 asks for state to be read below; when the panel is hidden, state is
                    // never read or registered.
                    if (panelVisible) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                panelVisible = false;
            }
            // 0x310 is full, view model and isReconnecting, the only inputs to the speed text
            // visibility.
            long reconnectingDirtyFlags = dirtyFlags & 0x310L;
            if (reconnectingDirtyFlags != 0L) {
                ObservableBoolean isReconnecting;
                if (viewModel != null) {
                    isReconnecting = viewModel.isReconnecting;
                } else {
                    isReconnecting = null;
                }
                updateRegistration(4, isReconnecting);
                boolean reconnecting;
                if (isReconnecting != null) {
                    reconnecting = isReconnecting.get();
                } else {
                    reconnecting = false;
                }
                if (reconnectingDirtyFlags != 0L) {
                    dirtyFlags |= reconnecting ? 0x800L : 0x400L;
                }
                // For example, reconnecting false gives GONE, and true gives VISIBLE.
                if (!reconnecting) {
                    speedTextVisibility = View.GONE;
                } else {
                    speedTextVisibility = View.VISIBLE;
                }
            } else {
                // This value is never applied, because the setter below uses the same 0x310 mask.
                speedTextVisibility = 0;
            }
            // 0x368 covers full, view model, subtitle, isRunning and title, which are everything
            // the unit text value depends on.
            if ((dirtyFlags & 0x368L) != 0L) {
                ObservableBoolean isRunning;
                if (viewModel != null) {
                    isRunning = viewModel.isRunning;
                } else {
                    isRunning = null;
                }
                updateRegistration(5, isRunning);
                if (isRunning != null) {
                    running = isRunning.get();
                } else {
                    running = false;
                }
                if ((dirtyFlags & 0x320L) != 0L) {
                    if (running) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // 0x800000 asks for a subtitle read when running and 0x400000 asks for a title
                // read otherwise, so only one of the two fields is read for the unit text.
                if ((dirtyFlags & 0x368L) != 0L) {
                    if (running) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x320L) != 0L) {
                    // While running, the unit text is black on the red-stroked white circle;
                    // otherwise it is white on the speed background.
                    unitTextColor = getColorFromResource(this.unitText, running ? R.color.black : R.color.white);
                    unitTextBackground = getDrawableFromResource(this.unitText,
                            running ? R.drawable.white_circle_with_red_stroke_background
                            : R.drawable.current_speed_background);
                } else {
                    unitTextBackground = null;
                    unitTextColor = 0;
                }
            } else {
                unitTextBackground = null;
                running = false;
                unitTextColor = 0;
            }
            // 0x340 is full, view model and subtitle; the speed text always shows the subtitle.
            if ((dirtyFlags & 0x340L) != 0L) {
                if (viewModel != null) {
                    subtitle = viewModel.subtitle;
                } else {
                    subtitle = null;
                }
                updateRegistration(6, subtitle);
                if (subtitle != null) {
                    subtitleText = subtitle.get();
                } else {
                    subtitleText = null;
                }
            } else {
                subtitleText = null;
                subtitle = null;
            }
        } else {
            subtitleText = null;
            unitTextBackground = null;
            subtitle = null;
            running = false;
            unitTextColor = 0;
            speedTextVisibility = 0;
            panelVisible = false;
        }
        boolean stateShown;
        // Runs only when the panel is visible (bit 0x2000), so a hidden panel leaves state
        // unregistered.
        if ((dirtyFlags & 0x2000L) != 0L) {
            ObservableBoolean state;
            if (viewModel != null) {
                state = viewModel.state;
            } else {
                state = null;
            }
            updateRegistration(2, state);
            if (state != null) {
                stateShown = state.get();
            } else {
                stateShown = false;
            }
        } else {
            stateShown = false;
        }
        String unitTextValue;
        // The title is read only when not running; while running it is never fetched.
        if ((dirtyFlags & 0x400000L) != 0L) {
            ObservableField<String> title;
            if (viewModel != null) {
                title = viewModel.title;
            } else {
                title = null;
            }
            updateRegistration(3, title);
            if (title != null) {
                unitTextValue = title.get();
            } else {
                unitTextValue = null;
            }
        } else {
            unitTextValue = null;
        }
        // This covers a case the 0x340 read misses. If only isRunning flips to true, bit 0x20 is
        // set but 0x340 is clear, so the subtitle is fetched and slot 6 is registered here.
        if ((dirtyFlags & 0x800000L) != 0L) {
            if (viewModel != null) {
                subtitle = viewModel.subtitle;
            }
            updateRegistration(6, subtitle);
            if (subtitle != null) {
                subtitleText = subtitle.get();
            }
        }
        // A hidden panel forces stateShown to false even if state was read earlier, which keeps
        // the chain a strict AND.
        long panelDirtyFlags = dirtyFlags & 0x387L;
        if (panelDirtyFlags != 0L) {
            if (!panelVisible) {
                stateShown = false;
            }
            if (panelDirtyFlags != 0L) {
                if (stateShown) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            stateShown = false;
        }
        // while running the unit text shows the subtitle instead of the title
        if ((dirtyFlags & 0x368L) != 0L) {
            if (running) {
                unitTextValue = subtitleText;
            }
        } else {
            unitTextValue = null;
        }
        boolean speedometerShown;
        // speedometerVisible is read only when state is shown (bit 0x80000).
        if ((dirtyFlags & 0x80000L) != 0L) {
            ObservableBoolean speedometerVisible;
            if (viewModel != null) {
                speedometerVisible = viewModel.speedometerVisible;
            } else {
                speedometerVisible = null;
            }
            updateRegistration(7, speedometerVisible);
            if (speedometerVisible != null) {
                speedometerShown = speedometerVisible.get();
            } else {
                speedometerShown = false;
            }
        } else {
            speedometerShown = false;
        }
        long speedometerDirtyFlags = dirtyFlags & 0x387L;
        if (speedometerDirtyFlags != 0L) {
            // If state is not shown, the speedometer counts as hidden, so the 0x8000 read below is
            // skipped.
            if (!stateShown) {
                speedometerShown = false;
            }
            if (speedometerDirtyFlags != 0L) {
                if (speedometerShown) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            speedometerShown = false;
        }
        boolean progressShown;
        // showProgress is read only when the speedometer counts as shown (bit 0x8000).
        if ((dirtyFlags & 0x8000L) != 0L) {
            ObservableBoolean showProgress;
            if (viewModel != null) {
                showProgress = viewModel.showProgress;
            } else {
                showProgress = null;
            }
            updateRegistration(1, showProgress);
            if (showProgress != null) {
                progressShown = showProgress.get();
            } else {
                progressShown = false;
            }
        } else {
            progressShown = false;
        }
        // the root is visible only when panel, state, speedometer and progress are all set
        long rootDirtyFlags = dirtyFlags & 0x387L;
        int rootVisibility;
        if (rootDirtyFlags != 0L) {
            if (!speedometerShown) {
                progressShown = false;
            }
            if (rootDirtyFlags != 0L) {
                dirtyFlags |= progressShown ? 0x200000L : 0x100000L;
            }
            // Example: panel true, state true, speedometer false means showProgress is never read,
            // so progressShown stays false and the root is GONE.
            rootVisibility = progressShown ? View.VISIBLE : View.GONE;
        } else {
            // This placeholder is not used, because the setter below requires the same 0x387 bits.
            rootVisibility = 0;
        }
        if ((dirtyFlags & 0x387L) != 0) {
            this.mRootLayout.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // The single listener, id 1, is attached only on a full rebind; it does not depend on
            // any model field.
            this.mSpeedLayout.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.speedText, subtitleText);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // This reuses the visibility computed from isReconnecting in the 0x310 block.
            this.speedText.setVisibility(speedTextVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // Background and colour change together, only when running, the model or a full rebind
            // is dirty.
            ViewBindingAdapter.setBackground(this.unitText, unitTextBackground);
            this.unitText.setTextColor(unitTextColor);
        }
        if ((dirtyFlags & 0x368L) != 0) {
            // Sets either the title or the subtitle text, chosen above from the running state.
            TextViewBindingAdapter.setText(this.unitText, unitTextValue);
        }
    }
    @Override
    public final void onItemClick(int id, android.view.View view) {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 19 is the same id that setViewModel passes to notifyPropertyChanged; any other id
        // returns false.
        if (19 == variableId) {
            setViewModel((SpeedViewModel) variable);
            return true;
        }
        return false;
    }
}
