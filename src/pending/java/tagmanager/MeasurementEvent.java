/*
 * Snapshot of one measurement event (name, params, origin, timestamp and an active flag) that also
 * serves as a time source. getTimestamp gives the event's wall-clock time in milliseconds, while
 * getElapsedRealtime gives the device's current elapsed realtime rather than the value at the
 * event. getCachedParams fetches the event map from the measurement proxy on first use and reuses
 * it after that.
 */
package tagmanager;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import java.util.Date;
import java.util.Map;

import tagmanager2.MeasurementApi;
import timing.TimeSource;

public final class MeasurementEvent implements TimeSource {
    public boolean active;
    public Map cachedParams;
    public final String name;
    public final String origin;
    public final MeasurementApi proxy;
    public final Bundle params;
    public final Date timestamp;

    public MeasurementEvent(String name, Bundle bundle, String origin, Date date, boolean active, MeasurementApi measurementApi) {
        this.name = name;
        // A null bundle becomes an empty one, so params is never null.
        this.params = bundle != null ? bundle : new Bundle();
        this.timestamp = date;
        this.origin = origin;
        this.active = active;
        this.proxy = measurementApi;
    }

    @Override // timing.TimeSource
    public final long getTimestamp() {
        return this.timestamp.getTime();
    }

    @Override // timing.TimeSource
    public final long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public final Map getCachedParams() {
        // After a RemoteException the cache stays null, so that call returns null and the next
        // call asks the proxy again.
        if (this.cachedParams == null) {
            try {
                this.cachedParams = this.proxy.getEventMap();
            } catch (RemoteException e) {
                Operations.logError("Error calling measurement proxy:".concat(String.valueOf(e.getMessage())));
            }
        }
        return this.cachedParams;
    }
}
