/*
 * An ObjectEncoder singleton with the same shape as FourLevelSchema. encode throws the exception
 * from StringUtils.unsupported for any object. Class loading builds maps keyed by
 * IntValueKey.class, nested three times around IntValue(1) with levels numbered 2 to 4, and passes
 * them to copyUnmodifiableMap.
 */
package app.util3;

import app.callbacks.CoroutineUtils;
import app.coroutines.StringUtils;
import app.encoding.ObjectEncoder;

public final class FourLevelSchemaAlt implements ObjectEncoder {
    public static final FourLevelSchemaAlt INSTANCE = new FourLevelSchemaAlt();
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
