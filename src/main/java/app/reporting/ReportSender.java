/*
 * Turns a playback event into a tracking payload and sends it off the caller's thread. Its
 * parameters are copied into a string-valued map, and a coroutine holding this sender and the
 * payload is launched in a scope created once from the given context.
 */
package app.reporting;

import app.collection2.ProfileSyncCoroutine;
import app.analytics.PlaybackEvent;
import concurrency.CoroutineLauncher;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ReportSender {
    public final CoroutineScope scope;
    public final TrackingSender context;

    public ReportSender(TrackingSender context, CoroutineContext coroutineContext) {
        this.context = context;
        this.scope = CoroutineLauncher.createScope(coroutineContext);
    }

    public final void logEvent(PlaybackEvent payload) {
        Map map = payload.getParameters();
        // Sized for the parameter count and keeps insertion order; each value becomes its toString
        // form, so a null value throws NullPointerException.
        LinkedHashMap<Object, String> linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(map.size()));
        for (Object item : map.entrySet()) {
            Map.Entry pair2 = (Map.Entry) item;
            linkedHashMap.put(pair2.getKey(), pair2.getValue().toString());
        }
        TrackingPayload trackingPayload = new TrackingPayload(payload.getName(), linkedHashMap);
        ProfileSyncCoroutine coroutineFunctionType = new ProfileSyncCoroutine(this, trackingPayload, null, 12);
        CoroutineLauncher.launch(this.scope, null, null, coroutineFunctionType, 3);
    }
}
