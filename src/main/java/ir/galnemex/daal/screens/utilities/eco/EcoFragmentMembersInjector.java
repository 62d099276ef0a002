/*
 * Assigns the ViewModel factory that EcoFragment needs before onCreateView runs.
 */
package ir.galnemex.daal.screens.utilities.eco;

import ir.galnemex.daal.helper.ViewModelFactory;

public final class EcoFragmentMembersInjector {
  public static void injectHelper(EcoFragment instance, ViewModelFactory helper) {
    instance.helper = helper;
  }
}
