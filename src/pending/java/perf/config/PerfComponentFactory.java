package perf.config;

import app.auth.ParallelCollector;
import app.di.ClientHolder;
import app.executors.ThreadPool;
import inject.Injectable;
import metricsource.Metrics;
import tracing.Timer;

/**
 * The instance value picks the component: 0 to 3 read collector fields, and any other value builds
 * a ClientHolder around this factory.
 */
public final class PerfComponentFactory implements Injectable {

    public final int instance;
    public final Object factory;

    public PerfComponentFactory (int i, Object collector) {
        this.instance = i;
        this.factory = collector;
    }

    @Override
    public final Object get() {
        switch (this.instance) {
            case 0:
                // Cases 0 to 3 require factory to be a ParallelCollector. Otherwise the cast
                // throws ClassCastException.
                ThreadPool executor = (ThreadPool) ((ParallelCollector) this.factory).threadPool;
                java.util.Objects.requireNonNull(executor);
                return executor;
            case 1:
                Timer timer = (Timer) ((ParallelCollector) this.factory).timer;
                java.util.Objects.requireNonNull(timer);
                return timer;
            case 2:
                Metrics metrics = (Metrics) ((ParallelCollector) this.factory).metrics;
                java.util.Objects.requireNonNull(metrics);
                return metrics;
            case 3:
                Metrics extraMetrics = (Metrics) ((ParallelCollector) this.factory).extraMetrics;
                java.util.Objects.requireNonNull(extraMetrics);
                return extraMetrics;
            default:
                // Creates a new ClientHolder on every call. Nothing is cached.
                return new ClientHolder (this);
        }
    }
}
