/*
 * Acts as a Dagger provider whose get method returns one Firebase Performance dependency, chosen
 * by an integer fixed at construction. Cases 0 and 1 return the FirebaseApp and the installations
 * API, while cases 2 and 3 return Firebase Provider wrappers for the remote config component and
 * the transport factory, so callers resolve those later. Every value from the module is
 * null-checked before it is returned.
 */
package perf.config;

import app.di.ClientHolder;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesFirebaseAppFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

/**
 * The instance value picks the component: 0 to 3 read collector fields, and any other value builds
 * a ClientHolder around this factory.
 * (The collector is the performance module: the Firebase Performance library's own bindings, read
 * through its public provider factories.)
 */
public final class PerfComponentFactory implements dagger.internal.Provider<Object> {

    /**
     * Branch selector for get; since it is final, each provider object yields the same kind of
     * value on every call.
     */
    public final int instance;
    /**
     * Must hold the performance module whenever instance is 0 to 3; the default branch does not
     * read it directly.
     */
    public final Object factory;

    public PerfComponentFactory (int instance, Object collector) {
        this.instance = instance;
        this.factory = collector;
    }

    @Override
    public final Object get() {
        switch (this.instance) {
            case 0:
                // Cases 0 to 3 require factory to be a FirebasePerformanceModule. Otherwise the cast
                // throws ClassCastException.
                FirebaseApp firebaseApp = FirebasePerformanceModule_ProvidesFirebaseAppFactory.providesFirebaseApp((FirebasePerformanceModule) this.factory);
                // A null result from the module fails here with NullPointerException instead of
                // being injected.
                java.util.Objects.requireNonNull(firebaseApp);
                return firebaseApp;
            case 1:
                FirebaseInstallationsApi installations = FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory.providesFirebaseInstallations((FirebasePerformanceModule) this.factory);
                java.util.Objects.requireNonNull(installations);
                return installations;
            case 2:
                Provider<RemoteConfigComponent> remoteConfig = FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory.providesRemoteConfigComponent((FirebasePerformanceModule) this.factory);
                java.util.Objects.requireNonNull(remoteConfig);
                return remoteConfig;
            case 3:
                Provider<TransportFactory> transportFactory = FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory.providesTransportFactoryProvider((FirebasePerformanceModule) this.factory);
                java.util.Objects.requireNonNull(transportFactory);
                return transportFactory;
            default:
                // Negative values and anything above 3 land here; a new holder is built on each
                // call and receives this provider itself.
                return new ClientHolder (this);
        }
    }
}
