package tagmanager;

import android.os.BadParcelableException;
import android.os.Parcel;

import java.util.HashMap;

/** Reads the Tag Manager's binder calls (the evaluator stub's). */
public final class ParcelHelper {
    /** The class loader that parcelled values are read with. */
    public static final ClassLoader classLoader = ParcelHelper.class.getClassLoader();

    private ParcelHelper() {
    }

    /** The map written by Parcel.writeMap. */
    public static HashMap readHashMapValue(Parcel parcel) {
        return parcel.readHashMap(classLoader);
    }

    /** Throws when the call carried more than was read from it. */
    public static void checkNoRemainingData(Parcel parcel) {
        int remaining = parcel.dataAvail();
        if (remaining > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + remaining);
        }
    }
}
