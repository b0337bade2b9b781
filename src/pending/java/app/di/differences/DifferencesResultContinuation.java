/*
 * Holds the suspended state of a DispatchingCollector's mapDifferencesState call. On resumption
 * the incoming result goes into data, $completerStateMask gains its sign bit, and
 * mapDifferencesState is called again with null and this continuation.
 */
package app.di.differences;

import app.args.DispatchingCollector;

import gamestate.Finished;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DifferencesResultContinuation extends ContinuationImpl {

    public Finished finished;
    public Object data;

    public final DispatchingCollector owner;

    public int $completerStateMask;

    public DifferencesResultContinuation(DispatchingCollector dispatchingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        owner = dispatchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // OR-ing in Integer.MIN_VALUE sets only the top bit, leaving the lower bits of the mask as
        // they were.
        $completerStateMask |= Integer.MIN_VALUE;
        data = obj;
        return owner.mapDifferencesState(null, this);
    }
}
