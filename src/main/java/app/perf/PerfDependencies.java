/*
 * Holds the four Firebase dependencies that PerfProvider hands out by mode. References are stored
 * as given without null checks; PerfProvider checks each one only when it is requested, so a null
 * here surfaces at that later get call rather than at construction.
 */
package app.perf;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class PerfDependencies {
    public final FirebaseApp firebaseApp;
    public final FirebaseInstallationsApi config;
    public final Provider<RemoteConfigComponent> sessionProvider;
    public final Provider<TransportFactory> transportProvider;

    public PerfDependencies(
            FirebaseApp firebaseApp,
            FirebaseInstallationsApi config,
            Provider<RemoteConfigComponent> sessionProvider,
            Provider<TransportFactory> transportProvider
    ) {
        this.firebaseApp = firebaseApp;
        this.config = config;
        this.sessionProvider = sessionProvider;
        this.transportProvider = transportProvider;
    }
}
