package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.screens.dashboard.dialog.events.mainEvents.EventsViewModel;

/**
 * Binding for the main events layout. It tracks no observed fields (count 0), so a(int, Object,
 * int) never reports a change.
 */
public class MainEventsBinding extends EventsBinding3 {

    private static final ViewDataBinding.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is send_report and slot 2 is rv_events. The constructor casts these exact
        // indices.
        sViewsWithIds.put(R.id.send_report, 1);
        sViewsWithIds.put(R.id.rv_events, 2);
    }

    // views
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public MainEventsBinding(android.databinding.e bindingComponent, View root) {
        this(bindingComponent, root, a(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MainEventsBinding(android.databinding.e bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        a(root);
        e();
    }

    @Override
    public void e() {
        synchronized (this) {
            // Only bit 0x2 is ever set. d() just clears the flags and binds nothing.
            mDirtyFlags = 0x2L;
        }
        i();
    }

    @Override
    public boolean f() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(EventsViewModel ViewModel) {
        // Only stores the model. No dirty bit is set, and d() reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void d() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
