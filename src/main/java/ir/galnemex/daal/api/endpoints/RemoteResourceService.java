/*
 * Fetches a URL as text and hands the outcome to a callback that takes untyped data.
 */
package ir.galnemex.daal.api.endpoints;

import ir.galnemex.daal.api.service.RawService;
import retrofit2.Call;
import retrofit2.Response;

public class RemoteResourceService {
    protected RawService retrofitApi;

    public void fetch(final String url, final Callback callback) {
        retrofitApi.fetchText(url).enqueue(new ir.galnemex.daal.api.endpoints.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Any HTTP response, even a 4xx or 5xx, goes to onSuccess as the whole Response,
                // so callers cast it and read body() themselves; only a transport failure gives
                // code 0.
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onError(0);
            }
        });
    }

    public interface Callback {
        void onSuccess(Object data);

        void onError(int errorCode);
    }
}
