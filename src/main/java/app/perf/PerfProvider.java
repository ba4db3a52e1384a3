/*
 * Supplies one Firebase performance dependency per instance, picked by mode when get is called.
 * Modes 1 and 2 return fields of PerfDependencies, modes 0, 3 and 5 return library singletons, and
 * mode 4 and any other value go through getProvider, which returns one of the two stored
 * providers. Every returned value is checked non-null, failing with a NullPointerException
 * carrying the shared message.
 */
package app.perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.Objects;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class PerfProvider implements javax.inject.Provider<Object> {
    // Selects which dependency get() supplies.
    public final int mode;
    public final PerfDependencies dependencies;

    public PerfProvider(PerfDependencies dependencies, int mode) {
        this.mode = mode;
        this.dependencies = dependencies;
    }

    /**
     * Returns the RemoteConfigComponent provider only for mode 4; every other mode, including
     * negative or values above 5, gets the TransportFactory provider.
     */
    public Provider getProvider() {
        switch (mode) {
            case 4: {
                Provider<RemoteConfigComponent> sessionProvider = dependencies.sessionProvider;
                Objects.requireNonNull(sessionProvider, "Cannot return null from a non-@Nullable @Provides method");
                return sessionProvider;
            }
            default: {
                Provider<TransportFactory> transportProvider = dependencies.transportProvider;
                Objects.requireNonNull(transportProvider, "Cannot return null from a non-@Nullable @Provides method");
                return transportProvider;
            }
        }
    }

    @Override
    public Object get() {
        switch (mode) {
            case 0: {
                // Requires the dependencies object to be present even though the value returned
                // comes from a singleton, so a null holder fails every mode that reaches this
                // check.
                Objects.requireNonNull(dependencies);
                ConfigResolver settings = ConfigResolver.getInstance();
                Objects.requireNonNull(settings, "Cannot return null from a non-@Nullable @Provides method");
                return settings;
            }
            case 1: {
                FirebaseApp firebaseApp = dependencies.firebaseApp;
                Objects.requireNonNull(firebaseApp, "Cannot return null from a non-@Nullable @Provides method");
                return firebaseApp;
            }
            case 2: {
                FirebaseInstallationsApi config = dependencies.config;
                Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
                return config;
            }
            case 3: {
                Objects.requireNonNull(dependencies);
                GaugeManager gaugeManager = GaugeManager.getInstance();
                Objects.requireNonNull(gaugeManager, "Cannot return null from a non-@Nullable @Provides method");
                return gaugeManager;
            }
            case 4:
                return getProvider();
            case 5: {
                Objects.requireNonNull(dependencies);
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                Objects.requireNonNull(remoteConfigManager, "Cannot return null from a non-@Nullable @Provides method");
                return remoteConfigManager;
            }
            // Modes outside 0 to 5 fall through here, which through getProvider yields the
            // TransportFactory provider.
            default:
                return getProvider();
        }
    }
}
