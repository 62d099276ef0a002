/*
 * Sends auto-feedback payloads to AutoFeedbackService in two forms, a report and a validation.
 * Each is posted asynchronously with the same fixed string, the client and user ids and a JSON
 * content type. Both methods reduce the outcome to onSuccess(null) for a 2xx status or onError(5)
 * otherwise. Unlike the other endpoint wrappers they return nothing, so the caller gets no handle
 * on the queued call.
 */
package ir.galnemex.daal.api.endpoints;

import android.app.Activity;

import ir.galnemex.daal.api.async.AsyncRequests;
import ir.galnemex.daal.api.listener.ApiCallback;
import ir.galnemex.daal.api.service.AutoFeedbackService;
import ir.galnemex.daal.models.event.autoFeedback.AutoFeedbackReport;
import ir.galnemex.daal.models.event.autoFeedback.AutoFeedbackValidate;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class AutoFeedbackApi extends BaseApiService {
    /**
     * Must be assigned before either method runs, since both call it before anything is queued.
     */
    @Inject
    protected AutoFeedbackService service;

    public void sendReport(AutoFeedbackReport autoFeedbackReport, AutoFeedbackCallback callback) {
        AsyncRequests.enqueue(service.reportAutoFeedback(
                "8fffaeda-5166-4eab-ade3-18b6eb60259a",
                ApiParams.getClientId(),
                ApiParams.getUserId(),
                "application/json; charset=utf-8",
                autoFeedbackReport
        ), new ApiCallback<Void>(callback, apiService) {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(null);
                } else {
                    callback.onError(5);
                }
            }
        });

    }

    /**
     * Same flow as sendReport but goes to validateAutoFeedback. Despite its parameter name, it
     * takes an AutoFeedbackValidate.
     */
    public void validateReport(AutoFeedbackValidate autoFeedbackReport, AutoFeedbackCallback callback) {
        AsyncRequests.enqueue(service.validateAutoFeedback(
                "8fffaeda-5166-4eab-ade3-18b6eb60259a",
                ApiParams.getClientId(),
                ApiParams.getUserId(),
                "application/json; charset=utf-8",
                autoFeedbackReport
        ), new ApiCallback<Void>(callback, apiService) {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(null);
                } else {
                    callback.onError(5);
                }
            }
        });

    }

    public static abstract class AutoFeedbackCallback extends ApiErrorHandler {
        public AutoFeedbackCallback(Activity activity) {
            super(activity);
        }
    }
}
