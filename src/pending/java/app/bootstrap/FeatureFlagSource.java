/*
 * Serves several interfaces from one class. a() returns a boolean, long or int flag value chosen
 * by kind. c() resolves a module through a lookup object. f, n and s classify, accept and build an
 * object for a subtitle format, all by its MIME type. The five static instances differ only in
 * kind, and c, f, n and s never read kind.
 */
package app.bootstrap;

import android.content.Context;

import app.coroutines.StringUtils;

import bq.h_2;

import com.google.android.gms.internal.measurement.g7_2;
import com.google.android.gms.internal.measurement.i7_2;
import com.google.android.gms.internal.measurement.p7_2;
import com.google.android.gms.internal.measurement.q7_2;
import com.google.android.gms.internal.measurement.q8_2;
import com.google.android.gms.internal.measurement.r7_2;
import com.google.android.gms.internal.measurement.s8_2;
import com.google.android.gms.internal.measurement.t8_2;
import com.google.android.gms.internal.measurement.v8_2;

import java.util.Objects;

import java.util.List;

import app.analytics2.u_2;
import app.analytics2.y_2;

import p7.i_2;
import p7.k;

import app.quarozo.w_2;

import x5.p_2;

public final class FeatureFlagSource implements u_2, i_2, vd.c_2 {
    public static final FeatureFlagSource booleanFlag;
    public static final FeatureFlagSource durationFlag;
    public static final FeatureFlagSource fallbackFlag;
    public static final FeatureFlagSource intFlag;
    public static final FeatureFlagSource longFlag;
    /**
     * Selects the branch in a(): kinds 2 to 5 match the named constants, while 6 and any other
     * value take the default branch.
     */
    public final int kind;

    public FeatureFlagSource(int i) {
        this.kind = i;
    }

    static {
        booleanFlag = new FeatureFlagSource(2);
        longFlag = new FeatureFlagSource(3);
        durationFlag = new FeatureFlagSource(4);
        intFlag = new FeatureFlagSource(5);
        fallbackFlag = new FeatureFlagSource(6);
    }

    @Override
    public final h_2 c(Context context, String str, vd.b_2 moduleLookup) {
        h_2 resolveResult = new h_2();
        // The local lookup runs first. A non-zero result is stored in a and sets c to -1, and the
        // second lookup is skipped.
        int findLocalModule = moduleLookup.e(context, str);
        resolveResult.a = findLocalModule;
        if (findLocalModule != 0) {
            resolveResult.c = -1;
            return resolveResult;
        }
        // This step is reached only when e returned 0. Example: if c returns 5, then a is 0, b is
        // 5 and c is 1. If it returns 0, field c keeps whatever h_2 set it to.
        int loadModule = moduleLookup.c(context, str, true);
        resolveResult.b = loadModule;
        if (loadModule == 0) {
            return resolveResult;
        }
        resolveResult.c = 1;
        return resolveResult;
    }

    @Override
    public final int f(p_2 format) {
        String str = format.n;
        if (str != null) {
            // The method returns 2 for dvbsubs, pgs, x-mp4-vtt, quicktime-tx3g and vobsub, and 1
            // for vtt, ssa, subrip and ttml+xml. A null or any other type falls through to the
            // exception.
            switch (str) {
                case "application/dvbsubs":
                case "application/pgs":
                case "application/x-mp4-vtt":
                    return 2;
                case "text/vtt":
                    return 1;
                case "application/x-quicktime-tx3g":
                    return 2;
                case "text/x-ssa":
                    return 1;
                case "application/vobsub":
                    return 2;
                case "application/x-subrip":
                case "application/ttml+xml":
                    return 1;
                default:
                    break;
            }
        }
        throw new IllegalArgumentException(StringUtils.concat("Unsupported MIME type: ", str));
    }

    @Override
    public final boolean n(p_2 format) {
        String str = format.n;
        // This accepts exactly the nine types that f and s handle, so checking n first avoids
        // their IllegalArgumentException. Objects.equals makes a null type give false instead of
        // throwing.
        return Objects.equals(str, "text/x-ssa") || Objects.equals(str, "text/vtt") || Objects.equals(str, "application/x-mp4-vtt") || Objects.equals(str, "application/x-subrip") || Objects.equals(str, "application/x-quicktime-tx3g") || Objects.equals(str, "application/pgs") || Objects.equals(str, "application/vobsub") || Objects.equals(str, "application/dvbsubs") || Objects.equals(str, "application/ttml+xml");
    }

    @Override
    public final k s(p_2 format) {
        String str = format.n;
        // format.q is passed only to the constructors for dvbsubs, quicktime-tx3g, ssa and vobsub.
        // Pgs builds the same class as vobsub, but with the int 22 in place of the list.
        List list = format.q;
        if (str != null) {
            switch (str) {
                case "application/dvbsubs":
                    return new r7.h_2(list);
                case "application/pgs":
                    return new a00.e_2(22);
                case "application/x-mp4-vtt":
                    return new w_2(1);
                case "text/vtt":
                    return new t.d_2();
                case "application/x-quicktime-tx3g":
                    return new w7.a_2(list);
                case "text/x-ssa":
                    return new t7.a_2(list);
                case "application/vobsub":
                    return new a00.e_2(list);
                case "application/x-subrip":
                    return new u7.a_2();
                case "application/ttml+xml":
                    return new v7.d_2();
                default:
                    break;
            }
        }
        throw new IllegalArgumentException(StringUtils.concat("Unsupported MIME type: ", str));
    }

    // Returns the value of the flag selected by kind.
    @Override
    public final Object a() {
        switch (this.kind) {
            case 2: {
                // Each branch reads y_2.a and a provider before calling b() for its value, and
                // does not use those first results here.
                List list = y_2.a;
                t8_2.F.get();
                Boolean bool = (Boolean) v8_2.c.b();
                return bool;
            }
            case 3: {
                List list = y_2.a;
                g7_2.F.get();
                Long l = (Long) i7_2.Q.b();
                return l;
            }
            case 4: {
                List list = y_2.a;
                q8_2.F.get();
                Long l = (Long) s8_2.e.b();
                return l;
            }
            case 5: {
                List list = y_2.a;
                g7_2.F.get();
                // The Long is narrowed to int with a plain cast, so values outside int range wrap
                // around. For example, 4294967297 becomes 1.
                return (int) ((Long) i7_2.w.b()).longValue();
            }
            default: {
                // Kind 6, and any kind other than 2 to 5, lands here. It reaches its provider
                // through nested fields rather than a get() call.
                List list = y_2.a;
                q7_2 provider = (q7_2) p7_2.F.E.E;
                Boolean bool = (Boolean) r7_2.a.b();
                return bool;
            }
        }
    }
}
