/*
 * A multi-role object keyed by an int kind. Each preset instance reads one typed configuration
 * value in getValue. Any instance also supplies wall-clock time and compares a local module
 * version with a remote one. The Context constructor sets kind 2, which getValue sends to its
 * default branch along with kind 7.
 */
package app.modules2;

import android.content.Context;

import com.google.android.gms.internal.measurement.g7_2;
import com.google.android.gms.internal.measurement.i7_2;
import com.google.android.gms.internal.measurement.q8_2;
import com.google.android.gms.internal.measurement.s8_2;
import com.google.android.gms.internal.measurement.z8_2;

import java.util.List;

import app.analytics2.ByteChannelHolder;
import app.analytics2.EmptyMap;
import app.dynamic.ModuleSelector;
import app.dynamic.VersionLookup;
import app.events.ChangeListener;
import app.selection.VersionChoice;
import app.time.TimeSource;

public final class ValueSource implements TimeSource, ByteChannelHolder, ChangeListener, ModuleSelector {

    public static final ValueSource STRING_SOURCE = new ValueSource(3);

    public static final ValueSource LONG_SOURCE = new ValueSource(4);
    public static final ValueSource DOUBLE_SOURCE = new ValueSource(5);
    public static final ValueSource BOOLEAN_SOURCE = new ValueSource(6);
    public static final ValueSource DEFAULT_SOURCE = new ValueSource(7);

    public final int kind;

    public ValueSource(int kind) {
        this.kind = kind;
    }

    public ValueSource(Context context) {
        this.kind = 2;
    }

    @Override
    public long getTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public void onChanged(int code, Object obj) {
    }

    @Override
    public void reset() {
    }

    /**
     * Asks for the local version first and then the remote one. selection stays 1 unless both are
     * 0, which gives 0, or remote is lower, which gives -1. For example, local 3 and remote 5 give
     * 1, local 5 and remote 3 give -1, and equal nonzero versions such as 2 and 2 give 1.
     */
    @Override
    public VersionChoice compareVersions(Context context, String moduleId, VersionLookup versions) {
        VersionChoice choice = new VersionChoice();
        choice.localVersion = versions.localVersion(context, moduleId);
        int selection = 1;
        int remote = versions.remoteVersion(context, moduleId, true);
        choice.remoteVersion = remote;
        int local = choice.localVersion;
        if (local == 0 && remote == 0) {
            selection = 0;
        } else if (remote < local) {
            selection = -1;
        }
        choice.selection = selection;
        return choice;
    }

    @Override
    public Object getValue() {
        switch (this.kind) {
            case 3: {
                List items = EmptyMap.items;
                g7_2.F.get();
                // This branch returns without the getClass() null check the other typed branches
                // apply, so a null read passes straight through.
                return (String) i7_2.e.b();
            }
            case 4: {
                List items = EmptyMap.items;
                g7_2.F.get();
                Long longValue = (Long) i7_2.f0.b();
                // getClass() throws NullPointerException on a null value, so this branch and the
                // Double and Boolean branches never return null.
                longValue.getClass();
                return longValue;
            }
            case 5: {
                List items = EmptyMap.items;
                q8_2.F.get();
                Double doubleValue = (Double) s8_2.c.b();
                doubleValue.getClass();
                return doubleValue;
            }
            case 6: {
                List items = EmptyMap.items;
                g7_2.F.get();
                Boolean bool = (Boolean) i7_2.C.b();
                bool.getClass();
                return bool;
            }
            default: {
                List items = EmptyMap.items;
                return z8_2.a();
            }
        }
    }

}
