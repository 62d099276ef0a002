/*
 * Turns the server's device-check status codes into DeviceDetectionException before Retrofit sees
 * them, and passes every other response through unchanged. Codes 432 to 434 map to distinct
 * numeric reasons: 7 for a bare block, 8 or 9 for a check that carries a URL, and 10 for one that
 * carries a message.
 */
package ir.galnemex.daal.api.interceptor;

import ir.galnemex.daal.api.models.DeviceDetectionException;
import ir.galnemex.daal.helper.MessageUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceDetectionInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        MessageUtils.logDebug("Retrofit", "DeviceDetector intercept is calling");

        Request originalRequest = chain.request();
        Response response = chain.proceed(originalRequest);

        int code = response.code();
        switch (code) {
            case 432:
                // The body is never read on this path, so it is closed here to release the
                // connection before throwing.
                response.close();
                throw new DeviceDetectionException(null, 7);
            case 433:
                try {
                    // string() reads the whole body and closes it, so the 433 and 434 paths need
                    // no separate close.
                    JSONObject json = new JSONObject(response.body().string());
                    String type = json.getString("type");
                    // A missing type key throws JSONException and becomes the parse IOException
                    // below; an unrecognised type gets its own IOException.
                    switch (type) {
                        case "WVC":
                            throw new DeviceDetectionException(json.getString("url"), 8);
                        case "JSPW":
                            throw new DeviceDetectionException(json.getString("url"), 9);
                        default:
                            throw new IOException("Detection method is not Valid");
                    }
                } catch (JSONException e) {
                    throw new IOException("Can not parse the 433's Response");
                }
            case 434:
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    String message = json.getString("message");
                    throw new DeviceDetectionException(message, 10);
                } catch (JSONException e) {
                    throw new IOException("Can not parse the 434's Response");
                }
        }
        return response;
    }
}
