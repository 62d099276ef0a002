package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mapper that data binding 1.x looks up by this name: DataBindingUtil builds one and asks it
 * for the binding of each inflated layout, and ViewDataBinding reads TARGET_MIN_SDK. The app's
 * layouts are mapped by ir.galnemex.daal.DataBinderMapperImpl; this class hands each call on to
 * it first and then to the mappers it names in collectDependencies.
 */
public class DataBinderMapper {

    /** The app's minSdkVersion (AndroidManifest.xml). */
    public static final int TARGET_MIN_SDK = 19;

    private List<DataBinderMapper> mappers;

    // Built on first use: the app's mapper is itself a DataBinderMapper, so building it in the
    // constructor would never end.
    private List<DataBinderMapper> mappers() {
        if (mappers == null) {
            DataBinderMapper app = new ir.galnemex.daal.DataBinderMapperImpl();
            List<DataBinderMapper> all = new ArrayList<>();
            all.add(app);
            all.addAll(app.collectDependencies());
            mappers = all;
        }
        return mappers;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    /** The app's bindings use bare BR numbers and keep no table of their names. */
    public String convertBrIdToString(int id) {
        return null;
    }

    /** The mappers of the libraries whose layouts this mapper does not cover. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
