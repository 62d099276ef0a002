/*
 * Runs a Retrofit call and delivers its result on the starting thread's Looper no sooner than a
 * set delay after the request began. start builds the instance on the calling thread, which
 * captures that Looper, then sendRequest stamps the start time and enqueues the call. Each
 * Retrofit callback wraps its outcome in a SuccessTask or FailureTask for postResult to schedule.
 */
package ir.galnemex.daal.api.async.executor;

import android.os.Handler;
import android.os.Looper;

import ir.galnemex.daal.api.async.result.FailureTask;
import ir.galnemex.daal.api.async.result.SuccessTask;
import ir.galnemex.daal.api.listener.ApiCallback;
import ir.galnemex.daal.helper.TimeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DelayedCall<T> {

    private long delayMillis, startTime = 0;
    private Handler handler;
    private Call<T> call;
    private ApiCallback<T> callback;

    private DelayedCall(Call<T> call, long delayMillis, ApiCallback<T> callback) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException(
                    "Add Looper.prepare() to run() before starting Async Request");
        }
        handler = new Handler(looper);
        this.call = call;
        this.callback = callback;
        this.delayMillis = delayMillis;
    }

    public static <T> void start(Call<T> call, long delayMillis, ApiCallback<T> callback) {
        new DelayedCall<>(call, delayMillis, callback).sendRequest();
    }

    private void sendRequest() {
        startTime = TimeUtils.now(); // before starting request
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                postResult(new SuccessTask(call, callback, response));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                postResult(new FailureTask(call, callback, t));
            }
        });
    }

    private void postResult(Runnable resultTask) {
        // After the first result the references are cleared, so any later post is dropped.
        if (handler == null) return;

        long now = TimeUtils.now();
        // Subtracts the time already spent: a delay of 500 with 200 elapsed waits 300 more, while
        // 700 elapsed gives a negative value and the task is posted at once.
        long newDelay = delayMillis - (now - startTime);
        if (newDelay > 0) handler.postDelayed(resultTask, newDelay);
        else handler.post(resultTask);

        clearReferences();
    }

    private void clearReferences() {
        handler = null;
        call = null;
        callback = null;
    }

}
