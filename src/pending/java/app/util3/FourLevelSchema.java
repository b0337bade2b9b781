/*
 * An ObjectEncoder singleton whose encode throws, for any input, the exception that
 * StringUtils.unsupported returns. Its static initializer nests maps keyed by IntValueKey.class
 * around IntValue(1), numbering the wrapping levels 2 through 4, and passes the result to
 * copyUnmodifiableMap.
 */
package app.util3;

import app.callbacks.CoroutineUtils;
import app.coroutines.StringUtils;
import app.encoding.ObjectEncoder;

public final class FourLevelSchema implements ObjectEncoder {
    public static final FourLevelSchema INSTANCE = new FourLevelSchema();
    static {
        Class<IntValueKey> default0 = IntValueKey.class;
        Class<IntValueKey> default1 = IntValueKey.class;
        Class<IntValueKey> default2 = IntValueKey.class;
        CoroutineUtils.copyUnmodifiableMap(CoroutineUtils.createTypedClassMap(IntValueKey.class, CoroutineUtils.newEntryFromMap(CoroutineUtils.createTypedClassMap(default2, CoroutineUtils.newEntryFromMap(CoroutineUtils.createTypedClassMap(default1, CoroutineUtils.newEntryFromMap(CoroutineUtils.createTypedClassMap(default0, new IntValue(1)), 2)), 3)), 4)));
    }
    @Override     public final void encode(Object obj, Object obj2) {
        throw StringUtils.unsupported(obj);
    }
}
