package app.perf;

import app.config.PerfConfig;
import app.common.Provider;
import app.session.SessionComponent;
import app.transport.TransportFactory;

/**
 * Plain holder for the values PerfProvider hands out. Nothing is null-checked here; PerfProvider
 * throws only when a null value is requested.
 */
public class PerfDependencies {
    public final com.google.firebase.a_2 firebaseApp;
    public final PerfConfig config;
    public final Provider<SessionComponent> sessionProvider;
    public final Provider<TransportFactory> transportProvider;

    public PerfDependencies(
            com.google.firebase.a_2 firebaseApp,
            PerfConfig config,
            Provider<SessionComponent> sessionProvider,
            Provider<TransportFactory> transportProvider
    ) {
        this.firebaseApp = firebaseApp;
        this.config = config;
        this.sessionProvider = sessionProvider;
        this.transportProvider = transportProvider;
    }
}
