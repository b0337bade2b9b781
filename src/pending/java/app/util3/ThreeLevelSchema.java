/*
 * An ObjectEncoder singleton whose encode throws the exception from StringUtils.unsupported. Class
 * loading nests maps keyed by IntValueKey.class twice around IntValue(1), numbering the levels 2
 * and 3, and passes the result to copyUnmodifiableMap.
 */
package app.util3;

import app.callbacks.CoroutineUtils;
import app.coroutines.StringUtils;
import app.encoding.ObjectEncoder;

public final class ThreeLevelSchema implements ObjectEncoder {
    public static final ThreeLevelSchema INSTANCE = new ThreeLevelSchema();
    static {
        Class<IntValueKey> default0 = IntValueKey.class;
        Class<IntValueKey> default1 = IntValueKey.class;
        CoroutineUtils.copyUnmodifiableMap(CoroutineUtils.createTypedClassMap(IntValueKey.class, CoroutineUtils.newEntryFromMap(CoroutineUtils.createTypedClassMap(default1, CoroutineUtils.newEntryFromMap(CoroutineUtils.createTypedClassMap(default0, new IntValue(1)), 2)), 3)));
    }
    @Override     public final void encode(Object obj, Object obj2) {
        throw StringUtils.unsupported(obj);
    }
}
