/*
 * Downloads five JSON files from fixed paths under AuthHelper.LBS_URL and hands each parsed result
 * to a caller's Callback. Every method follows one pattern: ask retrofitApi for a Call, enqueue
 * it, then pass the body on 2xx or else an error code. retrofitApi is set by
 * ConfigurationApiServiceInjector after construction, so a call made before that throws
 * NullPointerException.
 */
package ir.galnemex.daal.api.endpoints;

import ir.galnemex.daal.api.AuthHelper;
import ir.galnemex.daal.api.models.CursorResponse;
import ir.galnemex.daal.api.service.ResourceService;
import ir.galnemex.daal.components.keys.DeviceKeys;
import ir.galnemex.daal.models.configuration.poi.POIs;
import ir.galnemex.daal.models.configuration.voice.VoiceDetail;
import ir.galnemex.daal.models.map.DrivingRestriction;
import ir.galnemex.daal.models.offline_map.RawOfflineRegion;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ConfigurationApiService extends BaseApiService {
    /**
     * Paths are fixed once at class load by appending file names to AuthHelper.LBS_URL.
     */
    final private static String drivingRestrictionsPath = AuthHelper.LBS_URL + "dr.json";
    final private static String poiPath = AuthHelper.LBS_URL + "poi.json";
    final private static String voicePath = AuthHelper.LBS_URL + "voice.json";
    final private static String offlineRegionsPath = AuthHelper.LBS_URL + "offline_regions.json";
    final private static String cursorPath = AuthHelper.LBS_URL + "cursor.json";
    /**
     * This private field hides the inherited settings. The constructor fills this one and
     * ApiServiceInjector fills the inherited one, and getCursor reads this one.
     */
    private DeviceKeys settings;
    protected ResourceService retrofitApi;

    public ConfigurationApiService(DeviceKeys configSettings) {
        this.settings = configSettings;
    }

    /**
     * What the callers get back: the parsed file, or 5 for a non-2xx response and 0 for a
     * transport failure.
     */
    public interface Callback<T> {
        void onSuccess(T result);

        void onError(int errorCode);
    }

    public void getDrivingRestrictions(final Callback<List<DrivingRestriction>> callback) {
        Call<List<DrivingRestriction>> call = retrofitApi.getDrivingRestrictions(drivingRestrictionsPath);
        // The package-level Callback is named in full because, inside this class, the short name
        // means the nested Callback interface.
        call.enqueue(new ir.galnemex.daal.api.endpoints.Callback<List<DrivingRestriction>>() {
            @Override
            public void onResponse(Call<List<DrivingRestriction>> call, Response<List<DrivingRestriction>> response) {
                // Any 2xx passes its parsed body; every other status, whether 404 or 500, becomes
                // the same code, so callers can't tell them apart.
                if (response.isSuccessful()) callback.onSuccess(response.body());
                else callback.onError(5);
            }

            @Override
            public void onFailure(Call<List<DrivingRestriction>> call, Throwable t) {
                // Reached when no HTTP response arrives or Retrofit cannot convert the body; the
                // Throwable is dropped.
                callback.onError(0);
            }
        });
    }

    public void getPois(final Callback<POIs> callback) {
        // Same pattern as getDrivingRestrictions, reading poi.json into POIs.
        Call<POIs> call = retrofitApi.getPois(poiPath);
        call.enqueue(new ir.galnemex.daal.api.endpoints.Callback<POIs>() {
            @Override
            public void onResponse(Call<POIs> call, Response<POIs> response) {
                if (response.isSuccessful()) callback.onSuccess(response.body());
                else callback.onError(5);
            }

            @Override
            public void onFailure(Call<POIs> call, Throwable t) {
                callback.onError(0);
            }
        });
    }

    public void getOfflineRegions(final Callback<List<RawOfflineRegion>> callback) {
        // Same pattern, reading offline_regions.json into a list of RawOfflineRegion.
        Call<List<RawOfflineRegion>> call = retrofitApi.getOfflineRegions(offlineRegionsPath);
        call.enqueue(new ir.galnemex.daal.api.endpoints.Callback<List<RawOfflineRegion>>() {
            @Override
            public void onResponse(Call<List<RawOfflineRegion>> call,
                                   Response<List<RawOfflineRegion>> response) {
                if (response.isSuccessful()) callback.onSuccess(response.body());
                else callback.onError(5);
            }

            @Override
            public void onFailure(Call<List<RawOfflineRegion>> call, Throwable t) {
                callback.onError(0);
            }
        });
    }

    public void getVoices(final Callback<List<VoiceDetail>> callback) {
        // Same pattern, reading voice.json into a list of VoiceDetail.
        Call<List<VoiceDetail>> call = retrofitApi.getVoiceDetails(voicePath);
        call.enqueue(new ir.galnemex.daal.api.endpoints.Callback<List<VoiceDetail>>() {
            @Override
            public void onResponse(Call<List<VoiceDetail>> call,
                                   Response<List<VoiceDetail>> response) {
                if (response.isSuccessful()) callback.onSuccess(response.body());
                else callback.onError(5);
            }

            @Override
            public void onFailure(Call<List<VoiceDetail>> call, Throwable t) {
                callback.onError(0);
            }
        });
    }

    public void getCursor(final Callback<CursorResponse> callback) {
        // The only request here with an extra argument: the Android ID from the
        // constructor-supplied keys goes along with cursor.json.
        Call<CursorResponse> call = retrofitApi.getSessionConfig(cursorPath, settings.getAndroidId());
        call.enqueue(new ir.galnemex.daal.api.endpoints.Callback<CursorResponse>() {
            @Override
            public void onResponse(Call<CursorResponse> call,
                                   Response<CursorResponse> response) {
                if (response.isSuccessful()) callback.onSuccess(response.body());
                else callback.onError(5);
            }

            @Override
            public void onFailure(Call<CursorResponse> call, Throwable t) {
                callback.onError(0);
            }
        });
    }
}
