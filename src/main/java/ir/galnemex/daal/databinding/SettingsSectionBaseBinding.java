/*
 * Abstract base for a settings section header that holds the title TextView and the
 * BodySettingItem section, with setSection left to a concrete binding.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import ir.galnemex.daal.screens.dashboard.dialog.settings.item.BodySettingItem;

public abstract class SettingsSectionBaseBinding extends ViewDataBinding {
  public final TextView titleText;
  protected BodySettingItem section;

  protected SettingsSectionBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setSection(BodySettingItem section);
}
