/*
 * Builds Retrofit clients for the app's server, with or without a token interceptor. All clients
 * built here share one OkHttp response cache. Each build disables redirects, sets 30-second
 * timeouts and adds the device detection interceptor. It then converts bodies with the Gson
 * instance from createGson, so only annotated fields are mapped and action types are resolved
 * through the registered adapters.
 */
package ir.galnemex.daal.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.galnemex.daal.api.adapter.RuntimeTypeAdapterFactory;
import ir.galnemex.daal.api.interceptor.DeviceDetectionInterceptor;
import ir.galnemex.daal.api.interceptor.TokenAuthInterceptor;
import ir.galnemex.daal.components.actions.ActionAdapters;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientFactory {

    /**
     * Created lazily by getCache and then reused, so every client built by this class reads and
     * writes the same on-disk cache.
     */
    private static Cache sharedCache;

    /**
     * Synchronized so two first callers cannot each create a Cache over the same directory; only
     * the context of the first call decides which cache directory is used.
     */
    private static synchronized Cache getCache(Context context) {
        if (sharedCache == null) {
            sharedCache = new Cache(context.getCacheDir(), 1024 * 1024);
        }
        return sharedCache;
    }

    public static Retrofit createRetrofit(Context context) {
        return buildRetrofit(false, context, null);
    }

    public static Retrofit createRetrofitWithAuth(Context context, TokenAuthInterceptor authenticator) {
        return buildRetrofit(true, context, authenticator);
    }

    private static Retrofit buildRetrofit(boolean needAuthorization, Context context, TokenAuthInterceptor authenticator) {
        // Timeouts and device detection
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .followRedirects(false)
                .followSslRedirects(false)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new DeviceDetectionInterceptor());
        // 1 MB response cache
        client.cache(getCache(context));
        // The device detection interceptor was added first, so in OkHttp it is the outer one and
        // inspects the final response, after any token refresh and repeated request done here.
        if (needAuthorization) {
            client.addInterceptor(authenticator);
        }
        return new Retrofit.Builder()
                .client(client.build())
                .baseUrl(AuthHelper.BASE_URL)
                .addCallAdapterFactory(com.github.samizerouta.retrofit2.adapter.download.DownloadCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .build();
    }

    /**
     * Only fields carrying Gson's Expose annotation are read or written. Each factory from
     * ActionAdapters is registered, so polymorphic action objects are built as their concrete
     * types.
     */
    public static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        for (RuntimeTypeAdapterFactory factory : ActionAdapters.createActionFactory()) {
            builder.registerTypeAdapterFactory(factory);
        }
        return builder.create();
    }

}
