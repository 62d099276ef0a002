package ir.galnemex.daal.start;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.util.inject.Injector;

import java.io.IOException;

import ir.galnemex.daal.server.DaalServer;

/**
 * Robolectric as the app's host, with the server stand-in running on this machine. The server is
 * started and its URL set as daal.server.url before Robolectric loads DaalApplication, so that
 * AuthHelper.BASE_URL and LBS_URL point at it. The device's Play services answer through PlayServices.
 */
public class HostRunner extends RobolectricTestRunner {

    private static final Injector INJECTOR = defaultInjector()
            .bind(GlobalConfigProvider.class, () -> new Config.Builder().setShadows(PlayServices.class).build())
            .build();

    private static DaalServer server;

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass, INJECTOR);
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
