/*
 * Routes analytics events and registers one listener per origin. logEvent hands an event to the
 * measurement object taken from the host's E field, but only when EventValidator accepts the
 * origin, the event and its params. createListener builds a listener for the "fiam" or "clx"
 * origin, stores it in the shared concurrent map keyed by origin and returns a new callback. It
 * returns null for any other origin, and for those two origins when a listener is already stored.
 */
package analytics3;

import android.os.Bundle;

import androidx.fragment.app.v0_2;

import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.l1_2;

import java.util.concurrent.ConcurrentHashMap;

import app.checks.Checks;

import analytics.result.ProfileInstallerCallback;

import app.dispatch9.TypedHolder;

import app.analytics2.ClxListener;

import app.validation.EventValidator;

import app.lazy.TaggedHolder;

public final class EventRouter implements ActionContinuation {

    public static volatile EventRouter instance;

    public final v0_2 fragmentHost;
    public final ConcurrentHashMap listeners;

    public EventRouter(v0_2 fragmentHost) {
        Checks.checkNotNull(fragmentHost);
        this.fragmentHost = fragmentHost;
        this.listeners = new ConcurrentHashMap();
    }

    public final void logEvent(String origin, String name, Bundle params) {
        if (EventValidator.isAllowedOrigin(origin) && EventValidator.isAllowedEvent(name, params) && EventValidator.isAllowedParams(origin, name, params)) {
            // The bundle is changed in place, so the caller's params also gain the "_r" entry.
            if ("clx".equals(origin) && "_ae".equals(name)) params.putLong("_r", 1L);
            l1_2 measurement = (l1_2) fragmentHost.E;
            measurement.c(new g1_2(measurement, null, origin, name, params, true, true));
        }
    }

    public final ProfileInstallerCallback createListener(String packageName, TaggedHolder holder) {
        Object internalAppListener;
        ProfileInstallerCallback callback;
        if (!EventValidator.isAllowedOrigin(packageName)) return null;
        // A stored listener for "fiam" or "clx" makes this false, so a second call for the same
        // origin returns null and keeps the first listener.
        if (packageName.isEmpty() || !listeners.containsKey(packageName) || listeners.get(packageName) == null) {
            boolean equals = "fiam".equals(packageName);
            v0_2 host = fragmentHost;
            if (equals) {
                internalAppListener = new TypedHolder(host, holder);
            } else if ("clx".equals(packageName)) {
                internalAppListener = new ClxListener(host, holder);
            } else {
                internalAppListener = null;
            }
            if (internalAppListener != null) {
                listeners.put(packageName, internalAppListener);
                // A fresh callback is returned on each successful registration; the listener
                // itself stays only in the map.
                callback = new ProfileInstallerCallback(10);
                return callback;
            }
        }
        return null;
    }
}
