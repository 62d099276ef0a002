/*
 * Wraps ScoreService for the user's score, achievements, rankings and activity reporting. Each
 * method builds a call with the same fixed string, the client and user ids and a JSON content
 * type. It enqueues that call with an ApiCallback over the caller's ScoreCallback and returns the
 * Call. A 2xx status passes the parsed body, or null for posted activity, to onSuccess. Any other
 * status gives onError(5).
 */
package ir.galnemex.daal.api.endpoints;

import android.app.Activity;

import ir.galnemex.daal.api.async.AsyncRequests;
import ir.galnemex.daal.api.listener.ApiCallback;
import ir.galnemex.daal.api.service.ScoreService;
import ir.galnemex.daal.models.score.Achievements;
import ir.galnemex.daal.models.score.Score;
import ir.galnemex.daal.models.score.UserActivity;
import ir.galnemex.daal.models.score.UserRank;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class ScoreApi extends BaseApiService {
    /**
     * Set by ScoreApiInjector after construction. Every method calls it at once.
     */
    @Inject
    protected ScoreService service;

    public Call getScore(ScoreCallback callback) {
        Call<Score> call = service.getScore("8fffaeda-5166-4eab-ade3-18b6eb60259a"
                , ApiParams.getClientId()
                , ApiParams.getUserId()
                , "application/json; charset=utf-8");
        AsyncRequests.enqueue(call, new ApiCallback<Score>(callback, apiService) {
            @Override
            public void onResponse(Call<Score> call, Response<Score> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(5);
                }
            }
        });
        return call;
    }

    public Call getAchievements(ScoreCallback callback) {
        Call<Achievements> call = service.getAchievements("8fffaeda-5166-4eab-ade3-18b6eb60259a"
                , ApiParams.getClientId()
                , ApiParams.getUserId()
                , "application/json; charset=utf-8");
        AsyncRequests.enqueue(call, new ApiCallback<Achievements>(callback, apiService) {
            @Override
            public void onResponse(Call<Achievements> call, Response<Achievements> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(5);
                }
            }
        });
        return call;
    }

    /**
     * Maps rankType to the string sent to getRanking: 0 to weekly, 1 to monthly, 2 to total. Any
     * other value, such as 3 or -1, throws IllegalArgumentException before a call is built. In
     * that case nothing is queued and the callback never fires.
     */
    public Call getUserRanks(int rankType, ScoreCallback callback) {
        String type;
        switch (rankType) {
            case 0:
                type = "weekly";
                break;
            case 1:
                type = "monthly";
                break;
            case 2:
                type = "total";
                break;
            default:
                throw new IllegalArgumentException("Type is not valid");
        }
        Call<List<UserRank>> call = service.getRanking("8fffaeda-5166-4eab-ade3-18b6eb60259a"
                , ApiParams.getClientId()
                , ApiParams.getUserId()
                , type
                , "application/json; charset=utf-8");
        AsyncRequests.enqueue(call, new ApiCallback<List<UserRank>>(callback, apiService) {
            @Override
            public void onResponse(Call<List<UserRank>> call, Response<List<UserRank>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(5);
                }
            }
        });
        return call;
    }

    /**
     * The activity parameter is a UserActivity payload, not an Android Activity. The response
     * carries no body, so success reports onSuccess(null).
     */
    public Call sendUserActivity(UserActivity activity, ScoreCallback callback) {
        Call<Void> call = service.postActivity("8fffaeda-5166-4eab-ade3-18b6eb60259a"
                , ApiParams.getClientId()
                , ApiParams.getUserId()
                , "application/json; charset=utf-8"
                , activity);
        AsyncRequests.enqueue(call, new ApiCallback<Void>(callback, apiService) {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(null);
                } else {
                    callback.onError(5);
                }
            }
        });
        return call;
    }

    /**
     * Generic, unlike the other endpoint callbacks, and it forwards T to ApiErrorHandler.
     * ScoreApi's methods take it as a raw type, so T is not tied to what each one delivers: a
     * Score, Achievements, a list of UserRank, or null.
     */
    public static abstract class ScoreCallback<T> extends ApiErrorHandler<T> {
        public ScoreCallback(Activity activity) {
            super(activity);
        }

    }
}
