// PerfComponentFactory.get, cases 0 to 3 as the first commit has them, unchanged: they stood where the
// performance module's public provider factories are called; they need the collector class with the
// fields threadPool, timer, metrics and extraMetrics (app.auth.ParallelCollector, which no first-commit
// file holds; the build's written class of that name is another) and app.executors.ThreadPool,
// tracing.Timer, metricsource.Metrics, app.dispatch8.SupportUtils, held nowhere. Nothing in the build builds cases 0 to 3 (AppComponent builds 4).
            case 0:
                // Cases 0 to 3 require factory to be a ParallelCollector. Otherwise the cast
                // throws ClassCastException.
                ThreadPool executor = (ThreadPool) ((ParallelCollector) this.factory).threadPool;
                SupportUtils.requireNonNull(executor);
                return executor;
            case 1:
                Timer timer = (Timer) ((ParallelCollector) this.factory).timer;
                SupportUtils.requireNonNull(timer);
                return timer;
            case 2:
                Metrics metrics = (Metrics) ((ParallelCollector) this.factory).metrics;
                SupportUtils.requireNonNull(metrics);
                return metrics;
            case 3:
                Metrics extraMetrics = (Metrics) ((ParallelCollector) this.factory).extraMetrics;
                SupportUtils.requireNonNull(extraMetrics);
                return extraMetrics;
