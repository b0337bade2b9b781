/*
 * Callback that runs a named action with its parameter map; CustomEvaluatorStub caches one
 * instance per name.
 */
package tagmanager2;

import java.util.Map;

public interface EventExecutor {
    void execute(Map<String, Object> parameters);
}
