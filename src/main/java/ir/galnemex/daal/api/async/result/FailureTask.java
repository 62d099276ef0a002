/*
 * Runnable that, when run on the handler's thread, reports a failed call by passing the stored
 * call and throwable to the callback's onFailure.
 */
package ir.galnemex.daal.api.async.result;

import ir.galnemex.daal.api.listener.ApiCallback;

import retrofit2.Call;

public class FailureTask<T> extends CallbackTask<T> {

    private Throwable throwable;

    public FailureTask(Call<T> call, ApiCallback<T> callback, Throwable throwable) {
        super(call, callback);
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public void run() {
        getCallback().onFailure(getCall(), getThrowable());
    }

}
