/*
 * Immutable holder for an event name, its property map, an AppConfig and a measurement payload
 * object; the constructor stores each reference as given, without null checks.
 */
package app.analytics2;

import java.util.Map;

public final class EventPayload {
    public final String name;
    public final Map properties;
    public final AppConfig settings;
    public final com.google.android.gms.internal.measurement.s3_2 payload;

    public EventPayload(String name, Map properties, AppConfig appConfig, com.google.android.gms.internal.measurement.s3_2 payload) {
        this.name = name;
        this.properties = properties;
        this.settings = appConfig;
        this.payload = payload;
    }

    public final String getName() {
        return this.name;
    }

    public final com.google.android.gms.internal.measurement.s3_2 getPayload() {
        return this.payload;
    }
}
