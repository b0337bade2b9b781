package net.priletec;

import functions.SuspendFunction2;

import java.util.Set;

/**
 * Read operations over named string values. Name matching may be case-insensitive.
 */
public interface StringValues {
    boolean isCaseInsensitive();

    boolean isEmpty();

    Set entries();

    String get(String name);

    void appendTo(SuspendFunction2 builder);
}
