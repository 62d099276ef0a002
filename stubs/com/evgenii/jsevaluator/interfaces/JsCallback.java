// Stand-in for com.evgenii.jsevaluator.interfaces.JsCallback (js-evaluator-for-android, not
// served here): receives the script's result, or the error message, on the main thread.
package com.evgenii.jsevaluator.interfaces;

public interface JsCallback {

    void onResult(String value);

    void onError(String errorMessage);
}
