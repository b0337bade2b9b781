/*
 * When run, stores the requested default data-collection flag on the shared MeasurementManager2
 * and always ends by asking the host ServiceController to refresh data collection. The manager's
 * effective isDataCollectionEnabled result is read before and after the store, and that comparison
 * decides whether a mismatch warning is logged first.
 */
package app.analytics2;

import java.util.Objects;

public final class DataCollectionTask implements Runnable {
    public final boolean enabled;
    public final ServiceController host;

    public DataCollectionTask(ServiceController host, boolean enabled) {
        this.enabled = enabled;
        Objects.requireNonNull(host);
        this.host = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ServiceController host = this.host;
        MeasurementManager2 manager = (MeasurementManager2) host.manager;
        boolean wasEnabled = manager.isDataCollectionEnabled();
        // A null default counts as false, so a first run with enabled false logs the "already set"
        // message.
        boolean previousDefault = manager.defaultDataCollection != null && manager.defaultDataCollection.booleanValue();
        DataCollectionTask enabler = this;
        boolean enabled = enabler.enabled;
        manager.defaultDataCollection = enabled;
        if (previousDefault == enabled) {
            Logger2 logger = manager.logger;
            MeasurementManager2.checkInitialized(logger);
            logger.verbose.log("Default data collection state already set to", enabled);
        }
        // The warning is skipped only when the effective state flipped and now equals the stored
        // default. For example, false before, true after, with default true: refresh and return.
        // Every other outcome warns, then refreshes.
        if (manager.isDataCollectionEnabled() != wasEnabled) {
            if (manager.isDataCollectionEnabled() == (manager.defaultDataCollection != null && manager.defaultDataCollection.booleanValue())) {
                host.refreshDataCollection();
                return;
            }
        }
        Logger2 statusLogger = manager.logger;
        MeasurementManager2.checkInitialized(statusLogger);
        statusLogger.warning.logPair(enabled, wasEnabled, "Default data collection is different than actual status");
        host.refreshDataCollection();
    }
}
