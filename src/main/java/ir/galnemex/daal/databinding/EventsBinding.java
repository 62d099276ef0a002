/*
 * Binds the events dialog layout, which holds an events list and a send-report view but takes no
 * values from its view model.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.screens.dashboard.dialog.events.mainEvents.EventsViewModel;

/**
 * Binding for {@code R.layout.dialog_events}
 */
public class EventsBinding extends EventsBinding3 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * send_report and rv_events have no binding tag and are found by id at slots 1 and 2 of the
     * mapBindings array. Slot 0 is the tagged root.
     */
    private static final SparseIntArray sparseIds = new SparseIntArray();

    static {
        sparseIds.put(R.id.send_report, 1);
        sparseIds.put(R.id.rv_events, 2);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public EventsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sparseIds));
    }

    private EventsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are declared, and onFieldChange answers false to any change.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(EventsViewModel ViewModel) {
        // Only stores the view model. No dirty bit is set and no rebind is requested, since no
        // view here reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags is all a pass does, which lets hasPendingBindings report false
            // afterwards.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so a view model can only be given through setViewModel, not
        // through setVariable.
        return false;
    }
}
