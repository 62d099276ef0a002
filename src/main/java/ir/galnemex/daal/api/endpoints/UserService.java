/*
 * Reads and saves the current user's profile and checks a username. Each request carries the API
 * key, device key, Android ID and a JSON content type. Responses become onSuccess or a numeric
 * onError on an AuthApi.AuthCallback. Only onResponse is overridden here, and ApiCallback also
 * receives the fetch service.
 */
package ir.galnemex.daal.api.endpoints;

import ir.galnemex.daal.api.async.AsyncRequests;
import ir.galnemex.daal.api.listener.ApiCallback;
import ir.galnemex.daal.components.account.TokenStore;
import ir.galnemex.daal.models.user.User;
import retrofit2.Call;
import retrofit2.Response;

public class UserService extends BaseApiService {
    protected ir.galnemex.daal.api.service.UserService userApi;
    protected TokenStore sessionStore;

    /**
     * The whole User is sent as the request body; success carries null because no body comes back.
     */
    public void updateUser(final User newUser,
                           final AuthApi.AuthCallback callback) {
        Call<Void> request = userApi.saveUser(
                "YOUR_API_KEY",
                settings.getDeviceKey(),
                settings.getAndroidId(),
                "application/json; charset=utf-8",
                newUser);
        AsyncRequests.enqueue(request, new ApiCallback<Void>(callback, apiService) {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A 400 gives 4; any other failure gives 6, not the 5 used by the other services.
                if (response.isSuccessful()) callback.onSuccess(null);
                else if (response.code() == 400) callback.onError(4);
                else callback.onError(6);
            }
        });
    }

    public void getUser(final AuthApi.AuthCallback callback) {
        Call<User> request = userApi.getUser(
                "YOUR_API_KEY",
                settings.getDeviceKey(),
                settings.getAndroidId(),
                "application/json; charset=utf-8");
        AsyncRequests.enqueue(request, new ApiCallback<User>(callback, apiService) {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // Success passes the parsed User; every failing status gives 6.
                if (response.isSuccessful()) callback.onSuccess(response.body());
                else callback.onError(6);
            }
        });
    }

    /**
     * Sends the username through userApi.checkUser; a 409 Conflict maps to 4, and other failures
     * map to 5.
     */
    public void registerUsername(final String username, final AuthApi.AuthCallback callback) {
        Call<Void> request = userApi.checkUser(
                "YOUR_API_KEY",
                settings.getDeviceKey(),
                settings.getAndroidId(),
                "application/json; charset=utf-8",
                username);
        AsyncRequests.enqueue(request, new ApiCallback<Void>(callback, apiService) {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) callback.onSuccess(null);
                else if (response.code() == 409) callback.onError(4);
                else callback.onError(5);
            }
        });
    }
}
