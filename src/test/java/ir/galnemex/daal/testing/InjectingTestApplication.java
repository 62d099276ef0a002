package ir.galnemex.daal.testing;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.HashMap;
import java.util.Map;

/**
 * Test application for screens built on DaggerAppCompatActivity (BaseActivity): AndroidInjection
 * asks the application for an injector. A test registers what each screen class gets; screens with
 * nothing registered are left as they are.
 */
public class InjectingTestApplication extends Application implements HasAndroidInjector {
    private static final Map<Class<?>, AndroidInjector<Object>> injectors = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> void register(Class<T> type, AndroidInjector<T> injector) {
        injectors.put(type, (AndroidInjector<Object>) injector);
    }

    public static void clear() {
        injectors.clear();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return instance -> {
            AndroidInjector<Object> injector = injectors.get(instance.getClass());
            if (injector != null) injector.inject(instance);
        };
    }
}
