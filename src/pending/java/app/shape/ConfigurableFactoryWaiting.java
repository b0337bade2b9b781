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

// ConfigurableFactory's members that wait, moved here unchanged: they implement the interfaces of its
// other kinds (shortened library names) or call classes not in the build. Each goes back into the
// class when what it names comes in.

// ConfigurableFactory's class header, with the interfaces it implements:
public class ConfigurableFactory implements androidx.datastore.preferences.protobuf.f_2, AnalyticsSink, CollectionProvider, ConstraintsListener, DrmProvider, DeveloperLambda {

// ConfigurableFactory: toByteChannel (its interface and kinds wait)
    /**
     * Maps 0..1 to a byte channel and clamps out-of-range input. 1.2 gives 255 and -0.1 gives 0.
     */
    public static final int toByteChannel(double d) {
        return CollectionFactory.clamp(ui.common.UiUtils.roundToInt(d * 255.0), 0, 255);
    }

// ConfigurableFactory: fromTypeName (its interface and kinds wait)
    public static collection.CollectionType fromTypeName(String str) {
        collection.CollectionType collectionType = (collection.CollectionType) collection.CollectionType.BY_NAME.get(str);
        if (collectionType != null) {
            return collectionType;
        }
        throw new IllegalArgumentException(app.coroutines.StringUtils.concat("Unknown type: ", str));
    }

// ConfigurableFactory: withDuration (its interface and kinds wait)
    public static c2.DrawStyleParams withDuration(long j) {
        return new c2.DrawStyleParams(j, 5);
    }

// ConfigurableFactory: prepare (its interface and kinds wait)
    @Override
    public void prepare() {
    }

// ConfigurableFactory: b (its interface and kinds wait)
    @Override
    public byte[] b(byte[] bArr, int i, int i2) {
        // The third argument is a length, not an end index. copyOfRange zero-pads past the array
        // end and throws if the start is negative or beyond the length.
        return Arrays.copyOfRange(bArr, i, i2 + i);
    }

// ConfigurableFactory: release (its interface and kinds wait)
    @Override
    public void release() {
    }

// ConfigurableFactory: create (its interface and kinds wait)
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

// ConfigurableFactory: handleCorruption (its interface and kinds wait)
    @Override
    public Object handleCorruption(CorruptionException corruptionException) {
        // Rethrows the checked CorruptionException unchecked, so this never returns.
        throw ConfigurableFactory.<RuntimeException>sneakyThrow(corruptionException);
    }

// ConfigurableFactory: attach (its interface and kinds wait)
    @Override
    public void attach(Looper looper, EventDispatcher eventDispatcher) {
    }

// ConfigurableFactory: preacquireSession (its interface and kinds wait)
    @Override
    public SessionState preacquireSession(DeveloperContinuation developerContinuation, Format format) {
        return SessionState.EMPTY;
    }

// ConfigurableFactory: getCryptoType (its interface and kinds wait)
    @Override
    public int getCryptoType(Format format) {
        // Type 1 is reported only when the format carries DRM init data.
        return format.drmInitData != null ? 1 : 0;
    }

// ConfigurableFactory: acquireSession (its interface and kinds wait)
    @Override
    public ListenerHolder acquireSession(DeveloperContinuation developerContinuation, Format format) {
        // DRM content gets a session that has already failed with error code 6001. Clear content
        // gets no session (null).
        if (format.drmInitData != null) {
            return new ErrorSession(new DrmSession$DrmSessionException(new UnsupportedDrmException(), 6001));
        }
        return null;
    }

// ConfigurableFactory: sneakyThrow (its interface and kinds wait)
    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
