/*
 * Continuation for a suspending DataSyncer.updateItems call. It holds the resumed result and the
 * label of the suspension point. On resumption it calls updateItems again with itself, so
 * execution continues from that label.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataSyncer owner;

    public SuspendContinuation(DataSyncer dataSyncer, Continuation continuation) {
        super(continuation);
        this.owner = dataSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateItems(null, this);
    }
}
