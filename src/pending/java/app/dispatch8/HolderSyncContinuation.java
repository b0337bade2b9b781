/*
 * Resume state for SetRepository.syncHolder that keeps a QuaroZoHelper and the latest result.
 * invokeSuspend sets label's sign bit and re-enters syncHolder with this continuation as its only
 * argument.
 */
package app.dispatch8;

import app.quarozo.QuaroZoHelper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HolderSyncContinuation extends ContinuationImpl {
    public QuaroZoHelper holder;
    public Object result;
    public int label;
    public final SetRepository owner;

    public HolderSyncContinuation(SetRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncHolder(this);
    }
}
