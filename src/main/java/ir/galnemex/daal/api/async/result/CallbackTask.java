/*
 * Holds the call and callback shared by the result tasks, which run on the target Looper and pass
 * both to the callback.
 */
package ir.galnemex.daal.api.async.result;

import ir.galnemex.daal.api.listener.ApiCallback;

import retrofit2.Call;

abstract class CallbackTask<T> implements Runnable {

    private retrofit2.Call<T> call;
    private ApiCallback<T> callback;

    CallbackTask(Call<T> call, ApiCallback<T> callback) {
        this.call = call;
        this.callback = callback;
    }

    Call<T> getCall() {
        return call;
    }

    ApiCallback<T> getCallback() {
        return callback;
    }

}
