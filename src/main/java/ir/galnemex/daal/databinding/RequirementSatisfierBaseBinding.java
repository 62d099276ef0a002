/*
 * Abstract base for the requirement layouts that holds the title, body and submit TextViews plus
 * the view model, leaving setViewModel to each concrete binding.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import ir.galnemex.daal.screens.satisfier.RequirementSatisfierViewModel;

public abstract class RequirementSatisfierBaseBinding extends ViewDataBinding {
  public final TextView bodyText;
  public final TextView submitButton;
  public final TextView titleText;
  protected RequirementSatisfierViewModel viewModel;

  protected RequirementSatisfierBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView bodyText, TextView submitButton, TextView titleText) {
    // Both concrete requirement bindings pass 0 here, since they register no observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyText = bodyText;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  public abstract void setViewModel(RequirementSatisfierViewModel viewModel);
}
