/*
 * Base Retrofit callback whose failure path routes errors to an optional ApiErrorHandler, while
 * subclasses supply onResponse. A DeviceDetectionException goes to handleError with its code and
 * reason; any other throwable is logged and reported as onError(0).
 */
package ir.galnemex.daal.api.listener;

import ir.galnemex.daal.api.endpoints.ApiErrorHandler;
import ir.galnemex.daal.api.endpoints.RemoteResourceService;
import ir.galnemex.daal.api.models.DeviceDetectionException;
import ir.galnemex.daal.helper.MessageUtils;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class ApiCallback<T> implements Callback<T> {

    private ApiErrorHandler listener;

    public ApiCallback(ApiErrorHandler listener, RemoteResourceService service) {
        this.listener = listener;
        // A null handler is allowed, and failures are then only logged.
        if (listener != null) listener.attachService(service);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        MessageUtils.logDebug("Retrofit: ", "OnFailure Called");
        try {
            // Rethrowing lets the catch clauses pick the path by exception type.
            throw t;
        } catch (DeviceDetectionException e) {
            MessageUtils.logDebug("Retrofit: ", "Device Detection Exception: " + e.code + " data: " + e.reason);
            if (listener != null) {
                listener.checkPrepared();
                listener.handleError(call, this, e.code, e.reason);
            }
        } catch (Throwable throwable) {
            MessageUtils.logDebug("Retrofit: ", "Error:");
            throwable.printStackTrace();
            if (listener != null) {
                listener.checkPrepared();
                listener.onError(0);
            }
        }
    }

}
