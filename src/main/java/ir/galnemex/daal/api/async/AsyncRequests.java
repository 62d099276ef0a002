package ir.galnemex.daal.api.async;

import ir.galnemex.daal.api.async.executor.DelayedCall;
import ir.galnemex.daal.api.async.executor.ExecutorCall;
import ir.galnemex.daal.api.listener.ApiCallback;

import retrofit2.Call;

public class AsyncRequests<T> {

    /**
     * Delay zero: the result is posted as soon as it arrives, on the calling thread's looper.
     */
    public static <T> void enqueue(Call<T> call, ApiCallback<T> callback) {
        enqueueDelayed(call, 0, callback);
    }

    /**
     * The request goes out at once; the delay only holds back delivery of the result.
     */
    public static <T> void enqueueDelayed(Call<T> call, long delay, ApiCallback<T> callback) {
        DelayedCall.start(call, delay, callback);
    }

    /**
     * Enqueues the call from a thread of the shared executor; the result is
     * delivered on the caller's looper.
     */
    public static <T> void enqueueOnExecutor(Call<T> call, ApiCallback<T> callback) {
        ExecutorCall.submit(call, callback);
    }

}
