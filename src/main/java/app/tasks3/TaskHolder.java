/*
 * Holds one CompletableDeferred, created with no parent Job, as a public final field.
 */
package app.tasks3;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

public final class TaskHolder {

    public final CompletableDeferred task = CompletableDeferredKt.CompletableDeferred((Job) null);
}
