/*
 * Represents JSON null as a singleton. Every JsonNull2 equals every other one, and all share the
 * class's hash code.
 */
package app.json;

public final class JsonNull2 extends JsonElement {
  public static final JsonNull2 INSTANCE = new JsonNull2();

  @Override
  public final boolean equals(Object obj) {
    return obj instanceof JsonNull2;
  }

  @Override
  public final int hashCode() {
    return JsonNull2.class.hashCode();
  }
}
