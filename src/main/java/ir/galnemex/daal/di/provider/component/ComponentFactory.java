/*
 * Supplies CursorBitmaps. get() reads a Context and a CursorManager from its providers, passes
 * them to ComponentModule.createComponentManager and checks the result for null. Nothing is
 * cached, so each get() returns a fresh CursorBitmaps.
 */
package ir.galnemex.daal.di.provider.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.galnemex.daal.components.configuration.CursorManager;
import ir.galnemex.daal.components.cursorimage.CursorBitmaps;
import javax.inject.Provider;

public final class ComponentFactory implements Factory<CursorBitmaps> {
  private final Provider<Context> contextProvider;

  private final Provider<CursorManager> componentSettingsProvider;

  public ComponentFactory(Provider<Context> contextProvider, Provider<CursorManager> componentSettingsProvider) {
    this.contextProvider = contextProvider;
    this.componentSettingsProvider = componentSettingsProvider;
  }

  @Override
  public CursorBitmaps get() {
    return provideComponentManager();
  }

  public static ComponentFactory create(Provider<Context> contextProvider, Provider<CursorManager> componentSettingsProvider) {
    return new ComponentFactory(contextProvider, componentSettingsProvider);
  }

  public CursorBitmaps provideComponentManager() {
    // Both providers are queried on every call, context first, so whether these dependencies are
    // shared depends on the providers passed in.
    return provideNonNullComponentManager(contextProvider.get(), componentSettingsProvider.get());
  }

  public static CursorBitmaps provideNonNullComponentManager(Context context, CursorManager componentSettings) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null;
    // a constructor result passes straight through.
    return Preconditions.checkNotNull(ComponentModule.createComponentManager(context, componentSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
