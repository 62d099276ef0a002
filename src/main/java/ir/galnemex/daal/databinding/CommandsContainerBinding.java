/*
 * Binds a CommandsViewModel to a container whose sliding view is shown or hidden by three
 * observable booleans of the view model, and passes the same view model to two included child
 * bindings. Setters and change callbacks only OR bits into a shared dirty mask under the object
 * lock and request a rebind. executeBindings later copies and clears that mask, re-reads only the
 * values whose bits are set, re-registers observers on them and writes the results to the views.
 * It then runs the children's pending bindings.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import ir.galratix.app.R;
import ir.galnemex.daal.components.views.transitionViews.TopSlidingLinearLayout;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;

public class CommandsContainerBinding extends CommandsViewBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    /**
     * Bits 0x1 and 0x2 mark changes in the two child bindings, and 0x4, 0x8 and 0x10 the three
     * observed booleans. 0x20 marks a new view model and 0x40 a full invalidation. The
     * constructor's invalidateAll replaces the -1 start value.
     */
    private long dirtyFlags = -1L;
    private final TopSlidingLinearLayout commandSlider;
    private final FrameLayout commandContainer;

    public CommandsContainerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array: slots 0 and 1 are this layout's own views, and 2
        // and 3 are the included child bindings declared in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private CommandsContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 5 is the number of watched slots, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5, (CommandsLayoutBinding) bindings[2], (CommandsItemBaseBinding) bindings[3]);
        this.commandSlider = (TopSlidingLinearLayout) bindings[0];
        this.commandSlider.setTag(null);
        this.commandContainer = (FrameLayout) bindings[1];
        this.commandContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies the view model and the slider
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 0x40 alone falls inside both masks tested in
            // executeBindings (0x60 and 0x7c), so the next pass recomputes everything.
            dirtyFlags = 0x40L;
        }
        this.commandsContent.invalidateAll();
        this.currentCommandContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock and the children afterwards, outside it; pending
        // work in either child makes the whole binding pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (commandsContent.hasPendingBindings()) {
            return true;
        }
        if (currentCommandContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CommandsViewModel viewModel) {
        // Bit 0x20 lies in both 0x60 and 0x7c, so the next pass forwards the new view model to the
        // children and recomputes the slider visibility.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 are the child bindings, and 2 to 4 the booleans registered in
        // executeBindings. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeContent((CommandsLayoutBinding) object, fieldId);
            case 1:
                return onChangeCurrentCommandContainer((CommandsItemBaseBinding) object, fieldId);
            case 2:
                return onChangeViewModelPrimary((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelSecondary((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelTertiary((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContent(CommandsLayoutBinding commands, int fieldId) {
        // Only field id 0 marks dirty. Bits 0x1 and 0x2 (this handler and the next) appear in no
        // mask of executeBindings, so a child change only leads to executeBindingsOn for the
        // children.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCurrentCommandContainer(CommandsItemBaseBinding command, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPrimary(ObservableBoolean panelOpen, int fieldId) {
        // Bit 0x4 falls inside 0x7c, so a change in panelOpen makes the next pass recompute the
        // slider visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondary(ObservableBoolean listVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTertiary(ObservableBoolean sheetVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and cleared in one locked step. A change that arrives during this
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CommandsViewModel vm = this.viewModel;
        long panelFlags = dirtyFlags & 0x7cL;
        ObservableBoolean sheetVisible = null;
        int sliderVisibility = 0;
        boolean panelOpenValue;
        if (panelFlags != 0L) {
            ObservableBoolean panelOpen;
            if (vm != null) {
                panelOpen = vm.panelOpen;
            } else {
                panelOpen = null;
            }
            // Re-registers slot 2 on the current field, or on null without a view model, so later
            // changes reach onChangeViewModelPrimary.
            updateRegistration(2, panelOpen);
            if (panelOpen != null) {
                panelOpenValue = panelOpen.get();
            } else {
                panelOpenValue = false;
            }
            if (panelFlags != 0L) {
                if (panelOpenValue) {
                    // Bits 0x200 and 0x400 exist only in this local copy. They record which branch
                    // panelOpen took, so listVisible is read only when the panel is open.
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            panelOpenValue = false;
        }
        boolean listVisibleValue;
        if ((dirtyFlags & 0x400L) != 0L) {
            ObservableBoolean listVisible;
            if (vm != null) {
                listVisible = vm.listVisible;
            } else {
                listVisible = null;
            }
            updateRegistration(3, listVisible);
            if (listVisible != null) {
                listVisibleValue = listVisible.get();
            } else {
                listVisibleValue = false;
            }
        } else {
            listVisibleValue = false;
        }
        long listFlags = dirtyFlags & 0x7cL;
        if (listFlags != 0L) {
            // A closed panel forces the list value to false. For example, panelOpen false sets
            // 0x200, listVisible is never read, and the value stays false.
            if (!panelOpenValue) {
                listVisibleValue = false;
            }
            if (listFlags != 0L) {
                if (listVisibleValue) {
                    // 0x100 or 0x80 records the outcome, so sheetVisible is read only when the
                    // list counts as visible.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            listVisibleValue = false;
        }
        boolean sheetHidden;
        if ((dirtyFlags & 0x100L) != 0L) {
            if (vm != null) {
                sheetVisible = vm.sheetVisible;
            }
            updateRegistration(4, sheetVisible);
            // A missing view model or field counts as the sheet not being visible, so sheetHidden
            // becomes true.
            sheetHidden = !(sheetVisible != null ? sheetVisible.get() : false);
        } else {
            sheetHidden = false;
        }
        long sheetFlags = dirtyFlags & 0x7cL;
        if (sheetFlags != 0L) {
            // the slider is shown only while the panel is open, the list is visible and the sheet is hidden
            if (!listVisibleValue) {
                sheetHidden = false;
            }
            if (sheetFlags != 0L) {
                dirtyFlags |= sheetHidden ? 0x1000L : 0x800L;
            }
            // Trace: an open panel, a visible list and sheetVisible false give sheetHidden true
            // and leave sliderVisibility at 0 (View.VISIBLE). Changing any one of these three
            // yields 8 (View.GONE).
            if (!sheetHidden) {
                sliderVisibility = 8;
            }
        }
        // 0x60 means a new view model or a full invalidation; only then are the children given the
        // view model.
        if ((dirtyFlags & 0x60L) != 0) {
            this.commandsContent.setViewModel(vm);
            this.currentCommandContainer.setViewModel(vm);
        }
        if ((dirtyFlags & 0x7cL) != 0) {
            this.commandSlider.setVisibility(sliderVisibility);
        }
        // Children run their own pending bindings last, in the same pass, after this layout's view
        // is set.
        executeBindingsOn(this.commandsContent);
        executeBindingsOn(this.currentCommandContainer);
    }

    static {
        // Four slots in total; the two layouts included under the view in slot 1 land in slots 2
        // and 3, matching the casts in the private constructor.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(1
                , new String[]{"layout_command_pop_up", "layout_current_command_container"}
                , new int[]{2, 3}
                , new int[]{R.layout.layout_command_pop_up, R.layout.layout_current_command_container});
        viewIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable 14 is accepted, and the value is cast to CommandsViewModel, so any other
        // type throws ClassCastException.
        if (14 == variableId) {
            setViewModel((CommandsViewModel) variable);
            return true;
        }
        return false;
    }
}
