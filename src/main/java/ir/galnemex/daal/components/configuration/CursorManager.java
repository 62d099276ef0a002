/*
 * Holds the latest cursor set from the server in a SubjectHolder. It is requested once on
 * construction and again on each fetch call. Only one request runs at a time, and a failure keeps
 * the last value. Until any response arrives, readers get a built-in default.
 */
package ir.galnemex.daal.components.configuration;

import ir.galnemex.daal.api.endpoints.ConfigurationApiService;
import ir.galnemex.daal.api.models.CursorItem;
import ir.galnemex.daal.api.models.CursorResponse;
import ir.galnemex.daal.utils.data.rx.SubjectHolder;

public class CursorManager {

    private ConfigurationApiService api;

    private final SubjectHolder<CursorResponse> cursors;
    private boolean loading;

    public CursorManager(ConfigurationApiService api) {
        loading = false;
        cursors = new SubjectHolder<>();
        this.api = api;
        fetch();
    }

    public void fetch() {
        // Calls made while a request is in flight are dropped. Both callbacks clear the flag
        // through onCursorFetched, so a failed request does not block later fetches.
        if (loading)
            return;

        loading = true;
        api.getCursor(new ConfigurationApiService.Callback<CursorResponse>() {
            @Override
            public void onSuccess(CursorResponse cursor) {
                onCursorFetched(cursor);
            }

            @Override
            public void onError(int errorCode) {
                onCursorFetched(null);
            }
        });
    }

    private void onCursorFetched(CursorResponse cursor) {
        loading = false;
        if (cursor == null) return;
        cursors.setValue(cursor);
    }

    public SubjectHolder<CursorResponse> getCursorCache() {
        return cursors;
    }

    public CursorResponse getCurrentCursor() {
        CursorResponse response = cursors.getValue();
        // The default is built anew on each call and is never put into the cache.
        if (response == null)
            return createDefaultCursor();
        return response;
    }

    private CursorResponse createDefaultCursor() {
        // The base address comes from the daal.server.url system property or from the built-in
        // value. It is joined to the path by plain concatenation, so it must end in a slash.
        return new CursorResponse(CursorItem.defaultItems(), System.getProperty("daal.server.url", "http://test.navigation.example/") + "LBS/static/cursors", "arrow");
    }
}
