/*
 * Base type for script values. Subclasses supply unwrap and toString, and may override the
 * native-method pair; by default a value supports no native methods and throws on lookup. Child
 * properties live in a map that put creates on first use.
 */
package tagmanager;

import app.coroutines.StringUtils;

import java.util.HashMap;
import java.util.Iterator;

public abstract class PixieValue {
    public HashMap properties;

    public abstract Object unwrap();

    @Override // java.lang.Object
    public abstract String toString();

    public Invocable getNativeMethod(String name) {
        throw new IllegalStateException(StringUtils.concat("Attempting to access Native Method ", name, " on unsupported type."));
    }

    public PixieValue getChild(String key) {
        HashMap map = this.properties;
        // With no properties map, every key gives UNDEFINED. With a map, a missing key gives null,
        // not UNDEFINED.
        return map != null ? (PixieValue) map.get(key) : InternalMarker.UNDEFINED;
    }

    public final Iterator keyIterator() {
        HashMap map = this.properties;
        // Without a properties map the key iteration is simply empty, rather than failing.
        return map == null ? new EmptyIterator() : new KeyIterator(map.keySet().iterator());
    }

    public Iterator emptyIterator() {
        return new EmptyIterator();
    }

    public final void put(PixieValue value, String key) {
        if (this.properties == null) {
            this.properties = new HashMap();
        }
        this.properties.put(key, value);
    }

    public boolean supportsNativeMethod(String name) {
        return false;
    }
}
