/*
 * An ObjectEncoder singleton built like TwoLevelSchema. encode throws the exception from
 * StringUtils.unsupported. Class loading wraps a map from IntValueKey.class to IntValue(1) in one
 * level numbered 2 and passes it to copyUnmodifiableMap.
 */
package app.util3;

import app.callbacks.CoroutineUtils;
import app.coroutines.StringUtils;
import app.encoding.ObjectEncoder;

public final class TwoLevelSchemaAlt implements ObjectEncoder {
    public static final TwoLevelSchemaAlt INSTANCE = new TwoLevelSchemaAlt();
    static {
        Class<IntValueKey> default0 = IntValueKey.class;
        CoroutineUtils.copyUnmodifiableMap(CoroutineUtils.createTypedClassMap(IntValueKey.class, CoroutineUtils.newEntryFromMap(CoroutineUtils.createTypedClassMap(default0, new IntValue(1)), 2)));
    }
    @Override     public final void encode(Object obj, Object obj2) {
        throw StringUtils.unsupported(obj);
    }
}
