/*
 * Runs one of several unrelated background jobs through a single Runnable: taskType picks the job
 * in run, and the untyped slots first, second and third hold its inputs, cast back in each case.
 * Type 0 starts a container load through the remote service, types 1 and 2 read and write a saved
 * resource file, type 3 passes an analytics event through an optional event editor before handing
 * it to the measurement manager, type 4 sets or removes a user attribute, type 5 fetches an app
 * instance id for a waiting thread, and any other type runs a database job in a coroutine context.
 */
package tagmanager;

import android.os.BaseBundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.b_2;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.zzd;

import java.util.Objects;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.analytics2.AnalyticsHolder;
import app.analytics2.AnalyticsService;
import app.analytics2.AppMetadata;
import app.analytics2.ConfigRecord;
import app.analytics2.ConsentType;
import app.analytics2.EventConfigs;
import app.analytics2.EventNameUtils;
import app.analytics2.EventParams;
import app.analytics2.EventRecord;
import app.analytics2.EventUtils;
import app.analytics2.Logger2;
import app.analytics2.MeasurementManager2;
import app.analytics2.ServiceController;
import app.analytics2.UploadHost;
import app.analytics2.UserAttribute;
import app.dispatch8.DatabaseHelper;
import continuations.ContinuationKeys;
import coroutines.CoroutineLauncher;
import ees.EventEditState;
import storage.ResourceStorage;

public final class ContainerTask implements Runnable {
    public final int taskType;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * General constructor used for types 0 to 4. Note the parameter order (third, first, second,
     * taskType), which differs from the field order. The two constructors below fix the type at 5
     * and 6.
     */
    public ContainerTask(Object third, Object first, Object second, int taskType) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0: {
                String containerId = (String) this.first;
                Operations.logVerbose("Starting to load container " + containerId + ".");
                Container container = (Container) this.third;
                // A load may start only from state 1. Any other state means a load was already
                // begun, so the request is reported and dropped.
                if (container.loadState != 1) {
                    Operations.logUnexpected(container.context, "Unexpected state - container loading already initiated.");
                } else {
                    // The state is moved to 2 before the remote call, so a second task for the
                    // same container takes the unexpected-state branch above.
                    container.loadState = 2;
                    String parameter = (String) this.second;
                    TagManagerServiceClient client = container.serviceClient;
                    ContainerLoadCallback callback = new ContainerLoadCallback(container);
                    // When the service is not connected, or the remote call fails, the callback is
                    // invoked directly with success false. This means the container is told of the
                    // failure rather than waiting for a reply that will not come.
                    if (client.isConnected()) {
                        try {
                            client.service.loadContainer(containerId, parameter, null, callback);
                        } catch (RemoteException e) {
                            Operations.logWarning("Error calling service to load container", e);
                            // The callback is a local object, so a RemoteException from it is not
                            // expected and is only logged.
                            try {
                                callback.onContainerLoaded(containerId, false);
                            } catch (RemoteException e1) {
                                Operations.logThrowable("Error - local callback should not throw RemoteException", e1);
                            }
                        }
                    } else {
                        try {
                            callback.onContainerLoaded(containerId, false);
                        } catch (RemoteException e) {
                            Operations.logThrowable("Error - local callback should not throw RemoteException", e);
                        }
                    }
                }
                return;
            }
            case 1: {
                ResourceStorage storage = (ResourceStorage) this.third;
                String resourceId = (String) this.first;
                ResourceLoadCallback callback = (ResourceLoadCallback) this.second;
                Operations.logVerbose("Starting to load a saved resource file from Disk.");
                try {
                    // The file for resourceId is opened through storage, parsed, and the result is
                    // passed to onSuccess. A missing file is logged and reported as onFailure(0,
                    // 1) instead.
                    callback.onSuccess(ResourceStorage.parseResource(new FileInputStream(storage.getResourceFile(resourceId))));
                } catch (FileNotFoundException e) {
                    Operations.logError("Saved resource not found: ".concat("resource_".concat(String.valueOf(resourceId))));
                    callback.onFailure(0, 1);
                }
                return;
            }
            case 2: {
                ResourceStorage storage = (ResourceStorage) this.third;
                String resourceId = (String) this.first;
                File file = storage.getResourceFile(resourceId);
                byte[] bytes = (byte[]) this.second;
                FileOutputStream stream;
                try {
                    // If the file cannot be opened, nothing is written and the task ends after
                    // logging.
                    stream = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    Operations.logError("Error opening resource file for writing");
                    return;
                }
                try {
                    stream.write(bytes);
                } catch (IOException e) {
                    // A failed write deletes the file, so a partly written resource is not left
                    // behind for the read job (type 1) to parse.
                    Operations.logError("Error writing resource to disk. Removing resource from disk");
                    file.delete();
                } finally {
                    // The close runs whether or not the write succeeded. The saved message is
                    // logged only when the close itself does not throw.
                    try {
                        stream.close();
                        Operations.logVerbose("Resource " + resourceId + " saved on Disk.");
                    } catch (IOException e) {
                        Operations.logError("Error closing stream for writing resource to disk");
                    }
                }
                return;
            }
            case 3: {
                EventRecord event = (EventRecord) this.first;
                AppMetadata metadata = (AppMetadata) this.second;
                AnalyticsService analyticsService = (AnalyticsService) this.third;
                MeasurementManager2 manager = analyticsService.manager;
                // A _cmp event whose non-empty params carry _cis of referrer broadcast or referrer
                // API is replaced by a _cmpx event with the same params, origin and timestamp. The
                // replacement is what the rest of this case processes.
                if ("_cmp".equals(event.name)) {
                    EventParams params = event.params;
                    if (params != null) {
                        BaseBundle bundle = params.bundle;
                        if (bundle.size() != 0) {
                            String source = bundle.getString("_cis");
                            if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                                manager.getLogger().info.logWithArg("Event has been filtered ", event.toString());
                                event = new EventRecord("_cmpx", params, event.origin, event.timestamp);
                            }
                        }
                    }
                }
                String eventName = event.name;
                EventConfigs configs = manager.eventConfigs;
                EventUtils utils = manager.eventUtils;
                MeasurementManager2.checkInitialized(configs);
                String packageName = metadata.packageName;
                d0_2 evaluator;
                // An empty package name is treated the same as a cache miss: there is no editor,
                // and the event goes straight to processing in the final else branch.
                if (TextUtils.isEmpty(packageName)) {
                    evaluator = null;
                } else {
                    evaluator = (d0_2) configs.eesCache.lookup(packageName);
                }
                if (evaluator != null) {
                    EventEditState editState = null;
                    boolean applied = false;
                    try {
                        // editState is captured before the evaluation so that the current,
                        // original and created events can be read after it runs.
                        editState = evaluator.c;
                        MeasurementManager2.checkInitialized(utils);
                        // Params become a map, and the name is remapped through the EventNameUtils
                        // source and target tables. When no mapping exists, mapName returns null
                        // and the original name is used.
                        HashMap map = EventUtils.bundleToMap(event.params.toBundle(), true);
                        String mappedName = EventNameUtils.mapName(eventName, EventNameUtils.sourceNames, EventNameUtils.targetNames);
                        String eesName = mappedName == null ? eventName : mappedName;
                        applied = evaluator.a(new b_2(eesName, event.timestamp, map));
                    } catch (zzd e) {
                        manager.getLogger().error.logWithArgs(metadata.appId, eventName, "EES error. appId, eventName");
                    }
                    // Not applied: the original event is processed once and nothing else happens.
                    // prepare is called before each processEvent throughout this case.
                    if (!applied) {
                        manager.getLogger().verbose.logWithArg("EES was not applied to event", eventName);
                        manager.prepare();
                        manager.processEvent(event, metadata);
                        return;
                    }
                    // Applied: exactly one of the edited or original events is processed. The
                    // edited one is used only when the editor changed the current event.
                    if (!editState.getCurrentEvent().equals(editState.getOriginalEvent())) {
                        manager.getLogger().verbose.logWithArg("EES edited event", eventName);
                        MeasurementManager2.checkInitialized(utils);
                        EventRecord editedEvent = EventUtils.toEventRecord(editState.getCurrentEvent());
                        manager.prepare();
                        manager.processEvent(editedEvent, metadata);
                    } else {
                        manager.prepare();
                        manager.processEvent(event, metadata);
                    }
                    // Events the editor created are processed after the main event, one at a time
                    // in list order, each converted back to an EventRecord.
                    if (!((ArrayList) editState.getCreatedEvents()).isEmpty()) {
                        for (b_2 createdEvent : (ArrayList<b_2>) editState.getCreatedEvents()) {
                            manager.getLogger().verbose.logWithArg("EES logging created event", createdEvent.b());
                            MeasurementManager2.checkInitialized(utils);
                            EventRecord createdRecord = EventUtils.toEventRecord(createdEvent);
                            manager.prepare();
                            manager.processEvent(createdRecord, metadata);
                        }
                    }
                } else {
                    manager.getLogger().verbose.logWithArg("EES not loaded for", metadata.packageName);
                    manager.prepare();
                    manager.processEvent(event, metadata);
                }
                return;
            }
            case 4: {
                AppMetadata metadata = (AppMetadata) this.second;
                MeasurementManager2 manager = ((AnalyticsService) this.third).manager;
                manager.prepare();
                UserAttribute attribute = (UserAttribute) this.first;
                // A null value means deletion: the attribute is removed by name rather than
                // stored.
                if (attribute.getValue() == null) {
                    manager.removeUserAttribute(attribute.name, metadata);
                } else {
                    manager.setUserAttribute(attribute, metadata);
                }
                return;
            }
            case 5: {
                AtomicReference reference = (AtomicReference) this.first;
                // The reference's monitor is held for the whole job. The finally block calls
                // notify on it, so one thread waiting on the same reference wakes once the
                // reference has been settled, whether to null or to an id.
                synchronized (reference) {
                    try {
                        UploadHost host = (UploadHost) this.third;
                        AnalyticsHolder holder = (AnalyticsHolder) host.holder;
                        ConfigRecord config = holder.config;
                        AnalyticsHolder.checkConfig(config);
                        // Without analytics storage consent, the id is cleared in three places
                        // (the controller, the stored config and the reference), and the service
                        // is never asked.
                        if (!config.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            Logger2 logger = holder.logger;
                            AnalyticsHolder.checkLogger(logger);
                            logger.debug.log("Analytics storage consent denied; will not get app instance id");
                            ServiceController controller = ((AnalyticsHolder) host.holder).controller;
                            AnalyticsHolder.checkController(controller);
                            controller.appInstanceId.set(null);
                            ConfigRecord storedConfig = holder.config;
                            AnalyticsHolder.checkConfig(storedConfig);
                            storedConfig.appInstanceId.store(null);
                            reference.set(null);
                        } else {
                            ke.b0_2 service = host.service;
                            // With consent, the service's answer is placed in the reference. A
                            // non-null id is also copied to the controller and the stored config.
                            // When there is no service, the failure is only logged and the
                            // reference is left unchanged.
                            if (service != null) {
                                reference.set(service.Y((AppMetadata) this.second));
                                String appInstanceId = (String) reference.get();
                                if (appInstanceId != null) {
                                    ServiceController controller = ((AnalyticsHolder) host.holder).controller;
                                    AnalyticsHolder.checkController(controller);
                                    controller.appInstanceId.set(appInstanceId);
                                    ConfigRecord storedConfig = holder.config;
                                    AnalyticsHolder.checkConfig(storedConfig);
                                    storedConfig.appInstanceId.store(appInstanceId);
                                }
                                host.markServiceUsed();
                            } else {
                                Logger2 logger = holder.logger;
                                AnalyticsHolder.checkLogger(logger);
                                logger.error.log("Failed to get app instance id");
                            }
                        }
                    } catch (RemoteException e) {
                        Logger2 logger = ((AnalyticsHolder) ((UploadHost) this.third).holder).logger;
                        AnalyticsHolder.checkLogger(logger);
                        logger.error.logWithArg("Failed to get app instance id", e);
                    } finally {
                        // Wake up the thread waiting for the app instance id
                        reference.notify();
                    }
                }
                return;
            }
            default: {
                kotlinx.coroutines.CancellableContinuation continuation = (kotlinx.coroutines.CancellableContinuation) this.first;
                try {
                    CoroutineLauncher.runInContext(continuation.I.minusKey(ContinuationKeys.INTERCEPTOR),
                            new androidx.lifecycle.n0_2((s8.b0_2) this.second, continuation, (DatabaseHelper) this.third, null, 9));
                } catch (Throwable e) {
                    continuation.l(e);
                }
                return;
            }
        }
    }

    /**
     * Builds a type 5 task. The host must be non-null because run reads its holder and service.
     */
    public ContainerTask(UploadHost uploadHost, AtomicReference atomicReference, AppMetadata appMetadata) {
        this.taskType = 5;
        this.first = atomicReference;
        this.second = appMetadata;
        Objects.requireNonNull(uploadHost);
        this.third = uploadHost;
    }

    /**
     * Builds a type 6 task, which run handles in its default branch.
     */
    public ContainerTask(kotlinx.coroutines.CancellableContinuation continuation, s8.b0_2 database, DatabaseHelper databaseHelper) {
        this.taskType = 6;
        this.first = continuation;
        this.second = database;
        this.third = databaseHelper;
    }
}
