/*
 * Binds the routes dialog. It shows a title taken from RoutesViewModel, and it turns taps on the
 * back button and on the route card into dismiss and showPlanDialog calls. setViewModel, changes
 * to the registered title field and invalidateAll raise dirty bits, which executeBindings consumes
 * to rewrite the title. The click listeners are attached only on a full rebind.
 */
package ir.galnemex.daal.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import ir.galratix.app.R;
import ir.galnemex.daal.click.PositionClickListener;
import ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesViewModel;

public class RoutesBindingImpl extends RoutesBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views without a binding tag are found by id and placed at slots 4, 5 and 6. The tagged views
     * fill slots 0 to 3: root, back button, route card and title text.
     */
    private static final SparseIntArray sparseIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final TextView titleText;
    private final View.OnClickListener listener1;
    private final View.OnClickListener listener2;

    static {
        sparseIds.put(R.id.constraintLayout, 4);
        sparseIds.put(R.id.imageView1, 5);
        sparseIds.put(R.id.routes_results, 6);
    }

    /**
     * Bits of pending work: 0x1 title field changed, 0x2 view model replaced, 0x4 full rebind.
     * They are guarded by the lock on this.
     */
    private long dirtyFlags = -1L;

    public RoutesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sparseIds));
    }

    private RoutesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field is declared, the title, under local id 0.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[1]
                , (CardView) bindings[2]
                , (ConstraintLayout) bindings[4]
                , (ImageView) bindings[5]
                , (ShimmerRecyclerView) bindings[6]
        );
        // Only views located by binding tag have their tag cleared; routeContainer, routeIcon and
        // routesList came from sparseIds.
        this.backButton.setTag(null);
        this.routeCard.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // Position 1 marks the back button and position 2 the route card; onItemClick switches on
        // these numbers.
        this.listener1 = new PositionClickListener(this, 1);
        this.listener2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 replaces any earlier bits and lies inside the 0x7 mask, so a full rebind
            // rewrites the title and attaches both listeners.
            dirtyFlags = 4;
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
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(RoutesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        RoutesViewModel viewModel = this.viewModel;

        // Any of the three bits re-reads the title, so replacing the view model also moves the
        // registration to the new view model's field.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
            // The title field is passed under local field id 0, the id that onFieldChange(int, Object, int)
            // routes to onChangeViewModelTitle. It is passed even when it is null.
            updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.backButton.setOnClickListener(this.listener1);
            this.routeCard.setOnClickListener(this.listener2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model or no title field, the text is set to null and the title is
            // cleared.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        boolean update;
        RoutesViewModel viewModel;
        switch (position) {
            case 2:
                viewModel = this.viewModel;
                update = viewModel != null;
                if (update) {
                    viewModel.showPlanDialog();
                }
                break;
            case 1:
                viewModel = this.viewModel;
                update = viewModel != null;
                if (update) {
                    viewModel.dismiss();
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 33 matches the id notified in setViewModel.
        if (33 == variableId) {
            setViewModel((RoutesViewModel) variable);
            return true;
        }
        return false;
    }
}
