/*
 * Runs a Retrofit call's enqueue on a shared pool of two threads and posts the result back to the
 * Looper of the thread that called submit. The constructor runs on that caller thread, so it
 * captures the Looper there and throws if there is none. run then executes on a pool thread, and
 * each callback wraps its outcome in a SuccessTask or FailureTask for postResult.
 */
package ir.galnemex.daal.api.async.executor;

import android.os.Handler;
import android.os.Looper;

import ir.galnemex.daal.api.async.result.FailureTask;
import ir.galnemex.daal.api.async.result.SuccessTask;
import ir.galnemex.daal.api.listener.ApiCallback;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExecutorCall<T> implements Runnable {

    /**
     * Core and maximum size are both 2 and the queue is unbounded, so extra submissions wait in
     * the queue rather than adding threads.
     */
    private static ThreadPoolExecutor executor =
            new ThreadPoolExecutor(2, 2, 1, TimeUnit.HOURS, new LinkedBlockingDeque<>());

    private Handler handler;
    private Call<T> call;
    private ApiCallback<T> callback;

    private ExecutorCall(Call<T> call, ApiCallback<T> callback) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException(
                    "Add Looper.prepare() to run() before starting Async Request");
        }
        handler = new Handler(looper);
        this.call = call;
        this.callback = callback;
    }

    public static <T> void submit(Call<T> call, ApiCallback<T> callback) {
        executor.execute(new ExecutorCall<>(call, callback));
    }

    @Override
    public void run() {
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
        // The fields are nulled after the first post, so a repeated callback posts nothing.
        if (handler == null) return;

        handler.post(resultTask);

        handler = null;
        call = null;
        callback = null;
    }

}
