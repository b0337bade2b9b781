/*
 * Resume state for ProfileSyncCollector.collectChangedKeys. It holds an int array of versions and
 * the latest result, and invokeSuspend re-calls collectChangedKeys with a null first argument and
 * this continuation.
 */
package app.dispatch8;

import profile.sync.ProfileSyncCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public int[] versions;
    public Object result;
    public int label;
    public final ProfileSyncCollector owner;

    public FlowCollectContinuation(ProfileSyncCollector owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting label's sign bit lets the re-entered call tell a resume apart from a fresh
        // start.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectChangedKeys(null, this);
    }
}
