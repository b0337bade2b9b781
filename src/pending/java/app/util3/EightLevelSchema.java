/*
 * An ObjectEncoder singleton whose encode throws, for any input, the exception that
 * StringUtils.unsupported returns for that object. Its static initializer runs once, when the
 * class loads. It builds nested maps keyed by IntValueKey.class: the innermost holds IntValue(1),
 * and each outer level wraps the previous map with newEntryFromMap and the next number, from 2 up
 * to 8. The outermost map is then passed to copyUnmodifiableMap.
 */
package app.util3;

import app.callbacks.CoroutineUtils;
import app.coroutines.StringUtils;
import app.encoding.ObjectEncoder;

public final class EightLevelSchema implements ObjectEncoder {
    public static final EightLevelSchema INSTANCE = new EightLevelSchema();
    static {
        // The seven local class references serve as keys for the inner levels, with default0
        // innermost.
        Class<IntValueKey> default0 = IntValueKey.class;
        Class<IntValueKey> default1 = IntValueKey.class;
        Class<IntValueKey> default2 = IntValueKey.class;
        Class<IntValueKey> default3 = IntValueKey.class;
        Class<IntValueKey> default4 = IntValueKey.class;
        Class<IntValueKey> default5 = IntValueKey.class;
        Class<IntValueKey> default6 = IntValueKey.class;
        CoroutineUtils.copyUnmodifiableMap(CoroutineUtils.createTypedClassMap(IntValueKey.class, CoroutineUtils.newEntryFromMap(CoroutineUtils.createTypedClassMap(default6, CoroutineUtils.newEntryFromMap(CoroutineUtils.createTypedClassMap(default5, CoroutineUtils.newEntryFromMap(CoroutineUtils.createTypedClassMap(default4, CoroutineUtils.newEntryFromMap(CoroutineUtils.createTypedClassMap(default3, CoroutineUtils.newEntryFromMap(CoroutineUtils.createTypedClassMap(default2, CoroutineUtils.newEntryFromMap(CoroutineUtils.createTypedClassMap(default1, CoroutineUtils.newEntryFromMap(CoroutineUtils.createTypedClassMap(default0, new IntValue(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }
    @Override     public final void encode(Object obj, Object obj2) {
        throw StringUtils.unsupported(obj);
    }
}
