/*
 * Wraps a HashMap as a value's properties, exposes one native method, hasOwnProperty, and returns
 * UNDEFINED rather than null for absent children. Unwrapping, text and iteration all go straight
 * to that map and its keys.
 */
package tagmanager;

import app.coroutines.StringUtils;
import java.util.Collections;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class MapWrapper extends PixieValue {
  public static final Map nativeMethods;

  static {
    Map map = new HashMap();
    
    map.put("hasOwnProperty", ArrayBuiltin.HAS_PROPERTY);
    // The table is unmodifiable, so the shared set of methods cannot grow after the class loads.
    nativeMethods = Collections.unmodifiableMap(map);
  }

  public boolean enabled = false;

  @Override
  public final boolean supportsNativeMethod(String name) {
    return nativeMethods.containsKey(name);
  }

  @Override
  public final Invocable getNativeMethod(String name) {
    if (nativeMethods.containsKey(name)) {
      return (Invocable) nativeMethods.get(name);
    }
    // Any name other than hasOwnProperty lands here; callers can check supportsNativeMethod first
    // to avoid it.
    throw new IllegalStateException(StringUtils.concat("Native Method ", name, " is not defined for type ListWrapper."));
  }

  @Override
  public final PixieValue getChild(String key) {
    PixieValue child = super.getChild(key);
    return child == null ? InternalMarker.UNDEFINED : child;

  }

  public MapWrapper(HashMap map) {
    this.properties = map;
  }

  @Override
  public final Object unwrap() {
    return this.properties;
  }

  @Override
  public final String toString() {
    return this.properties.toString();
  }

  @Override
  public final Iterator emptyIterator() {
    return this.keyIterator();
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof MapWrapper)) {
      return false;
    }

    MapWrapper map = (MapWrapper) obj;

    // Two wrappers are equal when both maps hold the same key and value pairs, regardless of
    // insertion order.
    return this.properties.entrySet().equals(map.properties.entrySet());
  }
}
