/*
 * Holds the suspended state of a SuspendTask call for the zoekplaat fetch. Resuming stores the
 * result in data, sets the sign bit of $completerStateMask, and re-enters the owner's
 * invokeSuspend with null and this continuation.
 */
package app.di.zoekplaat;

import app.args.SuspendTask;

import app.privovan.result.Success;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ZoekplaatFetchContinuation extends ContinuationImpl {

    public Success success;
    public Object data;

    public final SuspendTask owner;

    public int $completerStateMask;

    public ZoekplaatFetchContinuation(SuspendTask suspendTask, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = suspendTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.$completerStateMask |= Integer.MIN_VALUE;
        this.data = obj;
        return this.owner.invokeSuspend(null, this);
    }
}
