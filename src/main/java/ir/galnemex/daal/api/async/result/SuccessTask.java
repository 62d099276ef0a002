/*
 * Runnable that, when run on the handler's thread, passes the stored call and Retrofit Response to
 * the callback's onResponse, which Retrofit uses for any HTTP response, error statuses included.
 */
package ir.galnemex.daal.api.async.result;

import ir.galnemex.daal.api.listener.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

public class SuccessTask<T> extends CallbackTask<T> {

    private Response<T> response;

    public SuccessTask(Call<T> call, ApiCallback<T> callback, Response<T> response) {
        super(call, callback);
        this.response = response;
    }

    public Response<T> getResponse() {
        return response;
    }

    @Override
    public void run() {
        getCallback().onResponse(getCall(), getResponse());
    }

}
