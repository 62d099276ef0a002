/*
 * Supplies the dashboard card's root view, inflating its data binding on the first call and
 * binding the given view model again on every call.
 */
package ir.galnemex.daal.components.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import ir.galnemex.daal.components.views.customViews.BubbleDrawable;
import ir.galnemex.daal.databinding.DashboardCardBaseBinding;
import ir.galnemex.daal.screens.dashboard.DashboardViewModel;

public class DashboardView {

    private DashboardCardBaseBinding binding = null;

    public View createView(Context context, LayoutInflater inflater, DashboardViewModel viewModel) {
        // Later calls reuse the first binding, so they return the same root view rather than
        // inflating a new one.
        if (binding == null)
            binding = BubbleDrawable.inflateWantToGoWindow(context, inflater);

        binding.setDashboardViewModel(viewModel);
        return binding.getRoot();
    }
}
