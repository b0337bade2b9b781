/*
 * Mutable string values: name set, all values per name, and clear.
 */
package net.priletec;

import java.util.List;
import java.util.Set;

public interface MutableStringValues {
    Set names();
    List getAll(String name);
    void clear();
}
