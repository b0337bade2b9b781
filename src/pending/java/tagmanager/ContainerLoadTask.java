/*
 * Runs one of two background jobs chosen by type, with the generic fields owner, first, second,
 * payload and callback reused by each. Type 0 is queued by TagManagerService.loadContainer: it
 * builds a container for the id in first unless the service's map already holds one, then reports
 * the id and a success flag to the optional callback. Other types treat owner as an UploadHost and
 * fetch conditional user properties from its measurement service, handing the result list to the
 * callback in a finally block.
 */
package tagmanager;

import android.content.Context;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import account.VideoOwnerState;
import app.analytics2.AppMetadata;
import analytics2.ConditionalPropertyList;
import app.analytics2.IMeasurementService;
import app.analytics2.Logger2;
import app.analytics2.MeasurementManager2;
import app.analytics2.UploadHost;
import app.auth.ParallelCollector;
import app.util.LazyViewModel;
import tagmanager2.CustomEvaluator;
import tagmanager2.MeasurementApi;

public final class ContainerLoadTask implements Runnable {
    public final Object owner;
    public final String first;
    public final String second;
    public final Object payload;
    public final IInterface callback;
    public final int type;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                TagManagerService tagManagerService = (TagManagerService) owner;
                Context context = tagManagerService.context;
                ContainerConfig containerConfig = tagManagerService.config;
                HashMap hashMap = tagManagerService.containers;
                // Stays false only when building the container throws; an id already present
                // counts as loaded.
                boolean loaded = false;
                try {
                    if (!hashMap.containsKey(first)) {
                        Context configContext = (Context) containerConfig.context;
                        MeasurementApi measurementApi = (MeasurementApi) containerConfig.measurementApi;
                        // The new container gets the shared config's context, measurement API,
                        // evaluator, view model and executors; first is the container id, and
                        // second and payload are passed on as the version and extra strings.
                        ParallelCollector collector = new ParallelCollector(configContext, measurementApi, (CustomEvaluator) containerConfig.evaluator, first);
                        hashMap.put(first, new ItemActionLambda(configContext, first, second, (String) payload, collector, (LazyViewModel) containerConfig.viewModel, (ExecutorService) containerConfig.executor, (ScheduledExecutorService) containerConfig.scheduledExecutor, measurementApi, new VideoOwnerState(configContext, first)));
                    }
                    loaded = true;
                } catch (Exception exception) {
                    // Failures are logged and swallowed, so the callback still runs with loaded
                    // false.
                    MeasureScope.logError("Fail to load container: ", exception, context);
                }
                try {
                    ValueCallback valueCallback = (ValueCallback) callback;
                    // Calls made with binder code 1 carry no callback, so null is skipped.
                    if (valueCallback != null) {
                        valueCallback.onStatus(first, loaded);
                        return;
                    }
                    return;
                } catch (RemoteException exception) {
                    MeasureScope.logError("Error relaying callback: ", exception, context);
                    return;
                }
            }
            default: {
                ConditionalPropertyList conditionalPropertyList;
                // Starts empty, so the callback gets an empty list whenever the service is absent
                // or the remote call fails.
                ArrayList arrayList = new ArrayList();
                try {
                    IMeasurementService measurementService = ((UploadHost) owner).measurementService;
                    if (measurementService != null) {
                        arrayList = ConditionalPropertyList.toList(measurementService.getConditionalUserProperties(first, second, (AppMetadata) payload));
                        ((UploadHost) owner).release();
                        return;
                    }
                    Logger2 logger = ((MeasurementManager2) ((UploadHost) owner).manager).logger;
                    MeasurementManager2.checkLogger(logger);
                    logger.sink.warn(first, second, "Failed to get conditional properties; not connected to service");
                } catch (RemoteException exception) {
                    Logger2 logger = ((MeasurementManager2) ((UploadHost) owner).manager).logger;
                    MeasurementManager2.checkLogger(logger);
                    logger.sink.error("Failed to get conditional properties; remote exception", first, second, exception);
                } finally {
                    UploadHost host = (UploadHost) owner;
                    conditionalPropertyList = ((MeasurementManager2) host.manager).conditionalList;
                    MeasurementManager2.checkList(conditionalPropertyList);
                    conditionalPropertyList.deliver((com.google.android.gms.internal.measurement.l0_2) callback, arrayList);
                }
            }
        }
    }

    public ContainerLoadTask(Object owner, String first, String second, Object payload, IInterface callback, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.payload = payload;
        this.callback = callback;
        this.owner = owner;
    }
}
