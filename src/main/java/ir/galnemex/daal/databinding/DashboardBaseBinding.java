/*
 * Abstract binding for the dashboard layout that holds the included content binding and the view
 * model; each concrete layout binding supplies setViewModel.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import ir.galnemex.daal.screens.dashboard.DashboardViewModel;

public abstract class DashboardBaseBinding extends ViewDataBinding {
  public final DashboardBaseBinding2 contentDashboard;
  protected DashboardViewModel viewModel;

  protected DashboardBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      DashboardBaseBinding2 contentDashboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentDashboard = contentDashboard;
    // Marks this binding as the container of the included one right after it is stored.
    setContainedBinding(this.contentDashboard);
  }

  public abstract void setViewModel(DashboardViewModel viewModel);
}
