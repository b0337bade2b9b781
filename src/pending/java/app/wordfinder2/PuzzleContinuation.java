/*
 * Keeps suspension state for DispatchingCollector.mapWoordzoekerState, holding a Finished state
 * beside the resumed value. invokeSuspend records the incoming value and re-enters
 * mapWoordzoekerState with null and itself, so the collector continues from where it suspended.
 */
package app.wordfinder2;

import app.args.DispatchingCollector;

import game.state2.Finished;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PuzzleContinuation extends ContinuationImpl {
    public Finished finished;
    public Object result;
    public int label;
    public final DispatchingCollector collector;

    public PuzzleContinuation(DispatchingCollector dispatchingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = dispatchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return this.collector.mapWoordzoekerState(null, this);
    }
}
