/*
 * Creates view models from a map of injected providers keyed by class, for use by the lifecycle
 * library when a screen asks for a model.
 */
package ir.galnemex.daal.helper;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import java.util.Map;

public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> creators;

    public ViewModelFactory(final Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        javax.inject.Provider<ViewModel> creator = creators.get(modelClass);

        if (creator == null) {
            // Fallback when no exact key exists: the first registered subclass of the requested
            // type is used, in the map's iteration order.
            for (Map.Entry<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }

        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }

        try {
            return (T) creator.get();
        } catch (Exception e) {
            // Provider failures are rethrown unchecked, with the original cause attached.
            throw new RuntimeException(e);
        }
    }

}
