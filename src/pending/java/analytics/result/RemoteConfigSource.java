/*
 * A multi-role object whose behavior is picked by an int kind. Each preset instance reads one
 * typed configuration value in getValue, picking its branch from kind and returning the value
 * boxed. Every instance can also rebuild a component list so that named components get a
 * NamedFactory, and can hand back fixed default settings. Those settings methods never look at
 * kind.
 */
package analytics.result;

import com.google.android.gms.internal.measurement.a8_2;
import com.google.android.gms.internal.measurement.d7_2;
import com.google.android.gms.internal.measurement.e7_2;
import com.google.android.gms.internal.measurement.f7_2;
import com.google.android.gms.internal.measurement.g7_2;
import com.google.android.gms.internal.measurement.i7_2;
import com.google.android.gms.internal.measurement.y7_2;
import com.google.android.gms.internal.measurement.z7_2;
import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import app.analytics2.ByteChannelHolder;
import app.analytics2.EmptyMap;
import app.components.ComponentProcessor;
import app.components.ComponentSpec;
import app.providers.ValueProvider;
import app.settings.FeatureFlags;
import app.settings.SessionConfig;
import app.settings.SettingsParser;
import app.settings.SettingsSnapshot;
import app.tracing.NamedFactory;
import app.values.ValueSupplier;

import bottomsheet.OverlayComponent;

import org.json.JSONObject;

public final class RemoteConfigSource implements ValueSupplier, ComponentProcessor, ByteChannelHolder, SettingsParser, ValueProvider {

    /**
     * These are the preset instances; the number passed becomes kind and picks the getValue
     * branch. Kinds 7 and 10 have no case of their own, so LONG_OVERRIDE and DOUBLE_DEFAULT both
     * take the default branch and return a Long.
     */
    public static final RemoteConfigSource BOOLEAN_DEFAULT = new RemoteConfigSource(3);

    public static final RemoteConfigSource LONG_DEFAULT = new RemoteConfigSource(4);

    public static final RemoteConfigSource INT_DEFAULT = new RemoteConfigSource(5);


    public static final RemoteConfigSource BOOLEAN_OVERRIDE = new RemoteConfigSource(6);

    public static final RemoteConfigSource LONG_OVERRIDE = new RemoteConfigSource(7);
    public static final RemoteConfigSource DOUBLE_DEFAULT = new RemoteConfigSource(10);

    public final int kind;


    public RemoteConfigSource(int kind) {
        this.kind = kind;
    }

    /**
     * Builds the same fixed snapshot on every call except for the expiry, which follows
     * System.currentTimeMillis, so each call gets a fresh expiry.
     */
    public static SettingsSnapshot defaultSettings(OverlayComponent timeSource) {
        SessionConfig sessionConfig = new SessionConfig(8);
        FeatureFlags featureFlags = new FeatureFlags(true, false, false);
        // settings expire one hour from now
        long expiresAt = System.currentTimeMillis() + 3600000;
        return new SettingsSnapshot(expiresAt, sessionConfig, featureFlags, 10.0d, 1.2d, 60);
    }


    /**
     * Returns a new list in the registrar's order. Components with a null name are added as they
     * are. Each named one is replaced by a new ComponentSpec that keeps its other fields but swaps
     * in a NamedFactory built from the name and the original spec.
     */
    @Override
    public List wrapComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (ComponentSpec component : (List<ComponentSpec>) componentRegistrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                NamedFactory factory = new NamedFactory(name, component, 0);
                component = new ComponentSpec(name, component.interfaces, component.dependencies, component.instantiation, component.type, factory, component.events);
            }
            arrayList.add(component);
        }
        return arrayList;
    }

    /**
     * Ignores the JSON and returns defaultSettings, so every parse yields the fixed defaults with
     * a new expiry.
     */
    @Override
    public SettingsSnapshot parseSettings(OverlayComponent timeSource, JSONObject jSONObject) {
        return defaultSettings(timeSource);
    }


    @Override
    public Object getValue() {
        switch (this.kind) {
            case 3: {
                List items = EmptyMap.items;
                e7_2 flagState = (e7_2) d7_2.F.E.E;
                Boolean bool = (Boolean) f7_2.a.b();
                // getClass() throws NullPointerException when the value read is null, so a null
                // never leaves this branch; cases 4 and 6 and the default branch do the same.
                bool.getClass();
                return bool;
            }
            case 4: {
                List items = EmptyMap.items;
                g7_2.F.get();
                Long longValue = (Long) i7_2.h0.b();
                longValue.getClass();
                return longValue;
            }
            case 5: {
                List items = EmptyMap.items;
                g7_2.F.get();
                // Unboxes the value and narrows it to int, keeping only the low 32 bits, so a
                // stored 4294967297 comes back as 1. A null value throws at longValue().
                return (int) ((Long) i7_2.u.b()).longValue();
            }
            case 6: {
                List items = EmptyMap.items;
                z7_2 flagState = (z7_2) y7_2.F.E.E;
                Boolean bool2 = (Boolean) a8_2.b.b();
                bool2.getClass();
                return bool2;
            }
            default: {
                List items = EmptyMap.items;
                g7_2.F.get();
                Long defaultValue = (Long) i7_2.a.b();
                defaultValue.getClass();
                return defaultValue;
            }
        }
    }


}
