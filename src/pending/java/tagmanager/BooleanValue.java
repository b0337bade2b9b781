/*
 * Wraps a non-null Boolean as a script value and exposes a fixed, read-only table of native
 * methods keyed by name. supportsNativeMethod answers from the same table that getNativeMethod
 * reads, so a name it accepts never makes the lookup throw. unwrap hands back the raw Boolean, and
 * toString gives its text form.
 */
package tagmanager;

import java.util.Collections;

import app.coroutines.StringUtils;
import common.Checks;

import java.util.HashMap;
import java.util.Map;

public final class BooleanValue extends PixieValue {
    public static final Map nativeMethods;
    public final Boolean value;

    static {
        HashMap methods = new HashMap();
        methods.put("hasOwnProperty", ArrayBuiltin.HAS_PROPERTY);
        methods.put("toString", new PrimitiveFunction(3));
        // Wrapped unmodifiable so the shared static table cannot be changed by any caller after
        // class initialisation.
        nativeMethods = Collections.unmodifiableMap(methods);
    }

    public BooleanValue(Boolean value) {
        // Null is rejected here so that unwrap, equals and toString can use value without their
        // own null checks.
        Checks.checkNotNull(value);
        this.value = value;
    }

    @Override // tagmanager.PixieValue
    public final Invocable getNativeMethod(String name) {
        Map map = nativeMethods;
        if (map.containsKey(name)) {
            return (Invocable) map.get(name);
        }
        // Any name outside the table throws rather than returning null.
        throw new IllegalStateException(StringUtils.concat("Native Method ", name, " is not defined for type BooleanWrapper."));
    }

    @Override // tagmanager.PixieValue
    public final Object unwrap() {
        return this.value;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BooleanValue)) {
            return false;
        }
        // Equality is by the wrapped Boolean, so two separate wrappers of true compare equal.
        return ((BooleanValue) other).value.equals(this.value);
    }

    @Override // tagmanager.PixieValue
    public final boolean supportsNativeMethod(String name) {
        return nativeMethods.containsKey(name);
    }

    public final String toString() {
        return this.value.toString();
    }
}
