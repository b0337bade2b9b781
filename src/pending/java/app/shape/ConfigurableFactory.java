package app.shape;

import android.os.Looper;

import androidx.datastore.core.CorruptionException;
import androidx.media3.exoplayer.drm.DrmSession$DrmSessionException;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

import analytics.AnalyticsSink;
import dk.CollectionProvider;
import h6.DeveloperContinuation;
import h6.DrmProvider;
import h6.ErrorSession;
import h6.ListenerHolder;
import h6.SessionState;
import hj.DeveloperLambda;
import qo.ConstraintsListener;
import x5.Format;
import f6.EventDispatcher;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

import y9.CollectionFactory;

public class ConfigurableFactory implements androidx.datastore.preferences.protobuf.f_2, AnalyticsSink, CollectionProvider, ConstraintsListener, DrmProvider, DeveloperLambda {
    public final int kind;

    public ConfigurableFactory(int i) {
        this.kind = i;
    }

    /**
     * Inverse of the CIE Lab companding function on a 0..1 scale. At 0.08 both branches give about
     * 0.00886, so the curve is continuous. An input of 1.0 returns 1.0.
     */
    public static final double labInverseFunction(double d) {
        if (d <= 0.08) {
            return d * 2700.0 / 24389.0;
        }
        double d2 = (d + 0.16) / 1.16;
        return d2 * d2 * d2;
    }

    /**
     * Maps 0..1 to a byte channel and clamps out-of-range input. 1.2 gives 255 and -0.1 gives 0.
     */
    public static final int toByteChannel(double d) {
        return CollectionFactory.clamp(ui.common.UiUtils.roundToInt(d * 255.0), 0, 255);
    }

    public static collection.CollectionType fromTypeName(String str) {
        collection.CollectionType collectionType = (collection.CollectionType) collection.CollectionType.BY_NAME.get(str);
        if (collectionType != null) {
            return collectionType;
        }
        throw new IllegalArgumentException(app.coroutines.StringUtils.concat("Unknown type: ", str));
    }

    public static double labForwardFunction(double d) {
        // 0.008856451679035631 is 216/24389, the point where the cube-root and linear branches
        // meet. An input of 1.0 gives 1.16 - 0.16 = 1.0.
        return d > 0.008856451679035631d ? (Math.cbrt(d) * 1.16d) - 0.16d : (d * 24389.0d) / 2700.0d;
    }

    public static c2.DrawStyleParams withDuration(long j) {
        return new c2.DrawStyleParams(j, 5);
    }

    @Override
    public void prepare() {
    }

    @Override
    public byte[] b(byte[] bArr, int i, int i2) {
        // The third argument is a length, not an end index. copyOfRange zero-pads past the array
        // end and throws if the start is negative or beyond the length.
        return Arrays.copyOfRange(bArr, i, i2 + i);
    }

    @Override
    public void release() {
    }

    @Override
    public Object create() {
        // Kinds 9 and 22 build the same type, and so do 10 and 23. Any other kind, including 5
        // from the no-arg constructor, falls to the default.
        switch (this.kind) {
            case 9:
                return new TreeSet();
            case 10:
                return new ArrayDeque();
            case 11:
                return new ConcurrentSkipListMap();
            case 12:
                return new TreeMap();
            case 13:
                return new dk.OrderedMap(true);
            case 20:
                return new ConcurrentHashMap();
            case 21:
                return new LinkedHashMap();
            case 22:
                return new TreeSet();
            case 23:
                return new ArrayDeque();
            default:
                return new ConcurrentSkipListMap();
        }
    }

    @Override
    public Object handleCorruption(CorruptionException corruptionException) {
        // Rethrows the checked CorruptionException unchecked, so this never returns.
        throw ConfigurableFactory.<RuntimeException>sneakyThrow(corruptionException);
    }

    @Override
    public void attach(Looper looper, EventDispatcher eventDispatcher) {
    }

    @Override
    public SessionState preacquireSession(DeveloperContinuation developerContinuation, Format format) {
        return SessionState.EMPTY;
    }

    @Override
    public int getCryptoType(Format format) {
        // Type 1 is reported only when the format carries DRM init data.
        return format.drmInitData != null ? 1 : 0;
    }

    @Override
    public ListenerHolder acquireSession(DeveloperContinuation developerContinuation, Format format) {
        // DRM content gets a session that has already failed with error code 6001. Clear content
        // gets no session (null).
        if (format.drmInitData != null) {
            return new ErrorSession(new DrmSession$DrmSessionException(new UnsupportedDrmException(), 6001));
        }
        return null;
    }

    public ConfigurableFactory() {
        this.kind = 5;
        new LinkedHashMap<>();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
