/*
 * Supplies one of three Firebase Performance singletons, chosen by the integer given at
 * construction. 0 yields the performance config, 1 the remote config manager, and any other value,
 * negatives included, the session manager. Each is fetched through getInstance on every call and
 * null-checked, failing with NullPointerException.
 */
package perf.config;

import app.auth.ParallelCollector;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import inject.Injectable;
import perfsettings.PerfConfig;

public final class PerfSingletonFactory implements Injectable {

    public final int instance;

    public PerfSingletonFactory(ParallelCollector parallelCollector, int i) {
        this.instance = i;
    }

    @Override
    public final Object get() {
        switch (this.instance) {
            case 0:
                PerfConfig instance = PerfConfig.getInstance();
                java.util.Objects.requireNonNull(instance);
                return instance;
            case 1:
                RemoteConfigManager instance2 = RemoteConfigManager.getInstance();
                java.util.Objects.requireNonNull(instance2);
                return instance2;
            default:
                SessionManager instance3 = SessionManager.getInstance();
                java.util.Objects.requireNonNull(instance3);
                return instance3;
        }
    }
}
