/*
 * Computes a string from a parameter map; CustomEvaluatorStub caches one per name and returns its
 * result from evaluate.
 */
package tagmanager2;

import java.util.Map;

public interface ValueProvider {
    String getValue(Map<String, Object> parameters);
}
