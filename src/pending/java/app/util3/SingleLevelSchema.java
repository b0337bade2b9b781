/*
 * An ObjectEncoder singleton whose encode throws the exception from StringUtils.unsupported. Class
 * loading passes a one-level map from IntValueKey.class to IntValue(1) to copyUnmodifiableMap.
 */
package app.util3;

import app.callbacks.CoroutineUtils;
import app.coroutines.StringUtils;
import app.encoding.ObjectEncoder;

public final class SingleLevelSchema implements ObjectEncoder {
    public static final SingleLevelSchema INSTANCE = new SingleLevelSchema();
    static {
        CoroutineUtils.copyUnmodifiableMap(CoroutineUtils.createTypedClassMap(IntValueKey.class, new IntValue(1)));
    }
    @Override     public final void encode(Object obj, Object obj2) {
        throw StringUtils.unsupported(obj);
    }
}
