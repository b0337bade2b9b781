/*
 * Resume state for SetRepository.syncTracker that holds one saved object and the latest result.
 * invokeSuspend sets label's sign bit and re-enters syncTracker with a null argument.
 */
package app.dispatch8;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackerSyncContinuation extends ContinuationImpl {
    public Object first;
    public Object result;
    public int label;
    public final SetRepository owner;

    public TrackerSyncContinuation(SetRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SetRepository.syncTracker(this.owner, null, this);
    }
}
