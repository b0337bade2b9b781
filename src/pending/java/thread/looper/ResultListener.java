/*
 * Single-method callback that is handed an ActionContinuation as its result.
 */
package thread.looper;

import id.ActionContinuation;

public interface ResultListener {
    void onResult(ActionContinuation actionContinuation);
}
