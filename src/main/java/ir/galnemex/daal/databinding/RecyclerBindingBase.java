/*
 * Abstract binding base that stores the RecyclerView passed by a subclass as the final pagesList
 * field and forwards localFieldCount to ViewDataBinding.
 */
package ir.galnemex.daal.databinding;

public abstract class RecyclerBindingBase extends android.databinding.ViewDataBinding {
	
	protected RecyclerBindingBase(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
		, android.support.v7.widget.RecyclerView _FIELD_0
		) {
		super(bindingComponent, root, localFieldCount);
		this.pagesList = _FIELD_0;
	}
	// views
	public final android.support.v7.widget.RecyclerView pagesList;
}
