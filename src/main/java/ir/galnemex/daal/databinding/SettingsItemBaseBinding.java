/*
 * Abstract base for a settings list row that holds the icon and label views plus two variables,
 * the AdvancedSettingItem shown and the SettingsViewModel, with both setters left to the concrete
 * binding.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsViewModel;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.AdvancedSettingItem;

public abstract class SettingsItemBaseBinding extends ViewDataBinding {
  public final ImageView iconImage;
  public final TextView labelText;
  /**
   * May still be null when a click arrives; the concrete binding passes it on unchanged.
   */
  protected AdvancedSettingItem item;
  protected SettingsViewModel viewModel;

  protected SettingsItemBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  public abstract void setViewModel(SettingsViewModel viewModel);

  public abstract void setItem(AdvancedSettingItem item);
}
