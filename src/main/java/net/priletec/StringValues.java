/*
 * Read-only string values that can be case-insensitive, checked for emptiness, listed as entries,
 * or appended to a builder.
 */
package net.priletec;

import kotlin.jvm.functions.Function2;

import java.util.Set;

public interface StringValues {
    boolean isCaseInsensitive();

    boolean isEmpty();

    Set entries();

    String get(String name);

    void appendTo(Function2 builder);
}
