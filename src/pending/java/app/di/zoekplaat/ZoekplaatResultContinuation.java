/*
 * Holds the suspended state of a DispatchingCollector's handleOutcome call. On resumption the
 * result is kept in data, $completerStateMask gains its sign bit, and handleOutcome is called
 * again with null and this continuation.
 */
package app.di.zoekplaat;

import app.args.DispatchingCollector;

import app.playback.Finished;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ZoekplaatResultContinuation extends ContinuationImpl {

    public Finished finished;
    public Object data;

    public final DispatchingCollector owner;

    public int $completerStateMask;

    public ZoekplaatResultContinuation(DispatchingCollector dispatchingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = dispatchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // OR-ing in Integer.MIN_VALUE sets only the top bit, leaving the lower bits of the mask as
        // they were.
        this.$completerStateMask |= Integer.MIN_VALUE;
        this.data = obj;
        return this.owner.handleOutcome(null, this);
    }
}
