/*
 * Keeps one MainConfiguration in memory, seeded from JSON saved in preferences or from an empty
 * instance, and refreshes it through RoutingApi. A successful fetch is reported to the listener
 * first and is then stored in memory and written back as JSON. A failed fetch leaves both the
 * cached and the saved copies untouched.
 */
package ir.galnemex.daal.components.configuration;

import android.app.Activity;

import com.google.gson.Gson;

import ir.galnemex.daal.api.endpoints.RoutingApi;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.models.configuration.MainConfiguration;

public class ConfigurationManager {
    private RoutingApi api;
    private PreferencesHelper storage;

    private MainConfiguration configuration;

    public ConfigurationManager(RoutingApi api, PreferencesHelper storage) {
        this.api = api;
        this.storage = storage;
        // A null parse result, for example when nothing usable is stored, is replaced below, and
        // updateConfiguration drops null results, so getConfiguration never returns null.
        configuration = readSavedConfiguration();
        if (configuration == null) {
            configuration = new MainConfiguration();
        }
    }

    public void load(final Activity activity, final ConfigurationListener listener) {
        api.fetchConfiguration(new RoutingApi.RoutingCallback<MainConfiguration>(activity) {
            @Override
            public void onSuccess(MainConfiguration result) {
                // The listener runs before updateConfiguration, so getConfiguration called inside
                // onFinished still returns the previous configuration.
                if (listener != null) {
                    listener.onFinished(result);
                }
                updateConfiguration(result);
            }

            @Override
            public void onError(int errorCode) {
                if (listener != null) {
                    // On error the listener receives null. A successful call that yields null
                    // reaches it the same way.
                    listener.onFinished(null);
                }
            }
        });
    }

    private MainConfiguration readSavedConfiguration() {
        Gson gson = new Gson();
        return gson.fromJson(storage.getString2("config_setting_v2"), MainConfiguration.class);
    }

    private void saveConfiguration(MainConfiguration mainConfig) {
        Gson gson = new Gson();
        storage.putString2("config_setting_v2", gson.toJson(mainConfig));
    }

    public synchronized MainConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Synchronized with getConfiguration, so a reader gets either the old or the new object. A
     * null result keeps the previous value and is not saved.
     */
    private synchronized void updateConfiguration(MainConfiguration config) {
        if (config == null) {
            return;
        }

        configuration = config;
        saveConfiguration(configuration);
    }

    public interface ConfigurationListener {

        void onFinished(MainConfiguration mainConfiguration);

    }
}
