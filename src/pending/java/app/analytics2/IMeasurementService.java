/*
 * Binder interface for the remote measurement service, extending IInterface. Most calls identify
 * the calling app with an AppMetadata. Results come back either as return values or through the
 * callback objects passed in: UploadBatchesCallback, TriggerUrisCallback and DataListener.
 */
package app.analytics2;

import android.os.Bundle;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

public interface IMeasurementService extends IInterface {

    void clearData(AppMetadata appMetadata);

    List getConditionalUserProperties(String origin, String name, AppMetadata appMetadata);

    void deleteAppData(AppMetadata appMetadata);

    String getAppInstanceId(AppMetadata appMetadata);

    List getFilteredUserProperties(String origin, String name, boolean includeInternal, AppMetadata appMetadata);

    /**
     * Identifies the app by a plain appId string instead of AppMetadata, as getEventsForApp,
     * fetchConfig and getUserProperties also do.
     */
    void recordTimedEvent(String appId, String origin, String name, long timestamp);

    ArrayList getUserPropertiesForApp(AppMetadata appMetadata, boolean includeInternal);

    /**
     * Returns nothing; the batches are delivered to the given callback. UploadBatchesCallbackStub
     * is one such callback, which stores the result and wakes waiting threads.
     */
    void uploadBatches(AppMetadata appMetadata, UploadBatchParams uploadBatchParams, UploadBatchesCallback uploadBatchesCallback);

    void disconnectApp(AppMetadata appMetadata);

    void storeConfig(ConfigRecord configRecord, AppMetadata appMetadata);

    void setDefaultEventParams(Bundle bundle, AppMetadata appMetadata);

    void registerListener(AppMetadata appMetadata, DataListener dataListener);

    void endSession(AppMetadata appMetadata);

    /**
     * Like uploadBatches, the answer arrives through the callback argument, here a
     * TriggerUrisCallback, rather than as a return value.
     */
    void fetchTriggerUris(AppMetadata appMetadata, Bundle bundle, TriggerUrisCallback triggerUrisCallback);

    AppInstanceInfo getAppInstanceInfo(AppMetadata appMetadata);

    void setUserAttribute(Playback playback, AppMetadata appMetadata);

    void startSession(AppMetadata appMetadata);

    List getEventsForApp(String appId, String origin, String name);

    byte[] fetchConfig(String appId, EventRecord eventRecord);

    void resetAnalyticsData(AppMetadata appMetadata);

    List getUserProperties(String appId, String origin, String name, boolean includeInternal);

    void logEvent(EventRecord eventRecord, AppMetadata appMetadata);

    void initialize(AppMetadata appMetadata);
}
