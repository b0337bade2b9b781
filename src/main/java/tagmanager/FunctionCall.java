/*
 * Contract for invoking a named function with a parameter map and getting back its result.
 */
package tagmanager;

import java.util.HashMap;

public interface FunctionCall {
    Object call(String name, HashMap params);
}
