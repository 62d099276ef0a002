package ir.galnemex.daal.testing;

import ir.galnemex.daal.server.DaalServer;

import java.io.IOException;

import okhttp3.HttpUrl;

/**
 * Starts the server stand-in where the app looks for it. AuthHelper takes daal.server.url once,
 * when it loads, so a later start reuses the port of the URL set first.
 */
public final class AppServer {
    private AppServer() {
    }

    public static DaalServer start() throws IOException {
        String url = System.getProperty("daal.server.url");
        if (url != null) System.setProperty("daal.server.port", String.valueOf(HttpUrl.get(url).port()));
        DaalServer server = DaalServer.start();
        System.clearProperty("daal.server.port");
        System.setProperty("daal.server.url", server.url());
        return server;
    }
}
