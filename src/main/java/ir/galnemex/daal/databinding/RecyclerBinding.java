/*
 * Binding for a layout whose root is a RecyclerView, with no bound variables or observables. It
 * exposes pagesList and otherwise only keeps the dirty state ViewDataBinding expects.
 */
package ir.galnemex.daal.databinding;

public class RecyclerBinding extends ir.galnemex.daal.databinding.RecyclerBindingBase {

	private static final IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds = null;
	
	// variable flags
	private long mDirtyFlags = -1;
	
	public RecyclerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		// A single slot: the root view itself, which becomes pagesList.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}
	private RecyclerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
		// Zero local fields, since nothing here is observed.
		super(bindingComponent, root, 0
					, (android.support.v7.widget.RecyclerView) bindings[0]
					);
		this.pagesList.setTag(null);
		
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) return true;
			return false;
		}
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		// Only clears the flags, so hasPendingBindings turns false after the first pass.
		synchronized(this) {
			long dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variable id is accepted.
		return false;
	}
}
