package tagmanager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A tuple of a kind, a value and a list of labels. */
public final class Completion {
  /** The type of the completion. */
  public final int kind;

  /** The value of the completion. May be null. */
  public final Object value;

  /** The list of labels. */
  public final List items;

  /** Constructs a completion instance. */
  public Completion(Integer kind, Object value, ArrayList<String> items) {
    // kind is unboxed here, so a null kind throws NullPointerException.
    this.kind = kind;
    this.value = value;
    // An unmodifiable view of the passed list; later changes the caller makes to that list still
    // show through.
    this.items = Collections.unmodifiableList(items);
  }

  @Override
  public final boolean equals(Object other) {
    if (other instanceof Completion) {
      Completion that = (Completion) other;
      // Equality uses only value; kind and labels are ignored. An argument whose value is null
      // throws NullPointerException.
      return that.value.equals(value);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Matches equals by hashing value alone; a null value throws NullPointerException.
    return value.hashCode();
  }

  public static final String EMPTY_STRING = new String("");

  @Override
  public final String toString() {
    // A null value is logged and printed as an empty string.
    if (value == null) {
      Operations.logError("Fail to convert a null object to string");
      return EMPTY_STRING;
    }
    return value.toString();
  }
}
