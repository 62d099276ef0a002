/*
 * Base for request handlers that get one result through onSuccess or an integer code through
 * onError. It reacts to server error codes in one of three ways: showing a dialog, opening a
 * validator screen, or running a fetched script before sending a copy of the failed call again. It
 * keeps the calling screen and a RemoteResourceService. attachService stores that service and sets
 * the flag that checkPrepared tests, so it must run first.
 */
package ir.galnemex.daal.api.endpoints;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.api.listener.ApiCallback;
import ir.galnemex.daal.components.views.dialog.DialogHelper;
import ir.galnemex.daal.helper.ui.ViewUtils;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.views.validator.ActivityValidatorWebview;
import retrofit2.Call;
import retrofit2.Response;

public abstract class ApiErrorHandler<T> {
    private BaseActivity activity;
    private RemoteResourceService service;

    /**
     * The activity must be a BaseActivity or the cast throws ClassCastException; a null one is
     * accepted, and handleError then reports 11 at once.
     */
    public ApiErrorHandler(Activity callingActivity) {
        activity = (BaseActivity) callingActivity;
    }

    public void attachService(final RemoteResourceService apiService) {
        service = apiService;
        markPrepared();
    }

    /**
     * Throws IllegalStateException naming the concrete subclass until attachService has run;
     * nothing ever clears the flag again.
     */
    public void checkPrepared() {
        if (!isPrepared())
            throw new IllegalStateException(this.getClass().getSimpleName() + " should call prepareDynamicURLApiAgent before sending any request");
    }

    private boolean prepared = false;

    private boolean isPrepared() {
        return prepared;
    }

    private void markPrepared() {
        prepared = true;
    }

    public abstract void onSuccess(T data);

    public abstract void onError(int errorCode);

    public BaseActivity getActivity() {
        return activity;
    }

    /**
     * url means a validator address for 8, a script address for 9 and the dialog text for 10.
     * Codes 7 and 10 end in a dialog whose OK reports 11, and other codes do nothing, so no
     * callback fires. Example: code 10 with "Try later" shows that text and, on OK, calls
     * onError(11).
     */
    public void handleError(final Call call, final ApiCallback callback, int errorCode, String url) {
        final BaseActivity baseActivity = activity;
        if (baseActivity == null) {
            onError(11);
            return;
        }
        switch (errorCode) {
            case 7: // proxy detected
                showExceptionDialog(baseActivity, baseActivity.getString(R.string.proxy_detected));
                break;
            case 8: // validate in a web view, then retry the call
                // The listener is set before the validator screen starts so the result can reach
                // it; onUndefined enqueues a copy of the original call (a sent call
                // can't be sent again) with the same callback.
                ActivityValidatorWebview.setListener(new ActivityValidatorWebview.ResultListener() {
                    @Override
                    public void onUndefined() {
                        call.clone().enqueue(callback);
                    }

                    @Override
                    public void onFailed() {
                        onError(11);
                    }
                });
                Intent intent = new Intent(activity, ActivityValidatorWebview.class);
                intent.putExtra("validatorUrl", url);
                activity.startActivity(intent);
                break;
            case 9: // fetch a script, evaluate it, send its result, then retry the call
                // Kept because inside the anonymous callbacks below, a bare onError would resolve
                // to the callback's own method, not to this handler's.
                final ApiErrorHandler handler = this;
                // Needs the service stored by attachService; fetch treats any HTTP response as
                // success, so only a transport failure lands in onError(0) here.
                service.fetch(url, new RemoteResourceService.Callback() {
                    @Override
                    public void onSuccess(Object data) {
                        com.evgenii.jsevaluator.JsEvaluator powjs = new com.evgenii.jsevaluator.JsEvaluator(activity);
                        // The fetched body is evaluated; onResult receives a result string, which
                        // is fetched as a URL before the original call is retried.
                        powjs.evaluate((String) ((Response<?>) data).body(), new com.evgenii.jsevaluator.interfaces.JsCallback() {
                            @Override
                            public void onResult(String solution_string) {
                                // The solution string is itself fetched as an address; any
                                // response to it re-sends a clone of the original call with the
                                // same callback, while a transport failure reports 11.
                                service.fetch(solution_string, new RemoteResourceService.Callback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        call.clone().enqueue(callback);
                                    }

                                    @Override
                                    public void onError(int errorCode) {
                                        handler.onError(11);
                                    }
                                });
                            }

                            @Override
                            public void onError(String message) {
                                // The evaluator's message is logged to analytics before the
                                // handler is told 11.
                                activity.getAnalytics().logEvent("powjs_error",
                                        "error_message", message);
                                handler.onError(11);
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode) {
                        handler.onError(0);
                    }
                });
                break;
            case 10: // show the given message
                showExceptionDialog(baseActivity, url);
                break;
            default:
                break;
        }
    }

    /**
     * The dialog's content is replaced by a newly inflated copy of the same layout, so the text
     * and OK button looked up below are the ones inside the dialog.
     */
    private void showExceptionDialog(final Activity activity, String description) {
        final Dialog dialog = DialogHelper.createDialog(activity, R.layout.dialog_exception);

        View exceptionDetailsView = ViewUtils.inflateView(activity, R.layout.dialog_exception);
        dialog.setContentView(exceptionDetailsView);

        ((TextView) exceptionDetailsView.findViewById(R.id.exception_text)).setText(description);

        TextView okButton = (TextView) exceptionDetailsView.findViewById(R.id.ok_button);
        okButton.setOnClickListener(view -> onOkClicked(dialog, view));
    }

    /**
     * Reports 11 before hiding, so codes 7 and 10 both end in onError(11) once OK is tapped.
     */
    private void onOkClicked(Dialog dialog, View view) {
        onError(11);
        dialog.hide();
    }
}
