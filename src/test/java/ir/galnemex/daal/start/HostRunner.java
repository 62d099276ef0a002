package ir.galnemex.daal.start;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import ir.galnemex.daal.server.DaalServer;

/**
 * Robolectric as the app's host, with the server stand-in running on this machine. The server is
 * started and its URL set as daal.server.url before Robolectric loads DaalApplication, so that
 * AuthHelper.BASE_URL and LBS_URL point at it.
 */
public class HostRunner extends RobolectricTestRunner {

    private static DaalServer server;

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startServer();
    }

    private static synchronized void startServer() throws InitializationError {
        if (server == null) {
            try {
                server = DaalServer.start();
            } catch (IOException e) {
                throw new InitializationError(e);
            }
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        }
        // Other test classes may have pointed the setting elsewhere since; each host class looks here.
        System.setProperty("daal.server.url", server.url());
    }
}
