/*
 * Represents a JSON array as an ordered list of elements. Equality, hashing and iteration all come
 * from that list, so two arrays are equal only when they hold equal elements in the same order.
 */
package app.json;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsonArray extends JsonElement implements Iterable {
  public final ArrayList elements = new ArrayList();

  @Override
  public final boolean equals(Object obj) {
    return obj == this || (obj instanceof JsonArray && ((JsonArray) obj).elements.equals(elements));
  }

  @Override
  public final int hashCode() {
    return elements.hashCode();
  }

  @Override
  public final Iterator iterator() {
    return elements.iterator();
  }
}
