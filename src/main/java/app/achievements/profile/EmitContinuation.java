/*
 * Resumption state for DispatchingCollector.emit, with slots for a FlowCollector, an index and the
 * resumed value; invokeSuspend routes the resumed value back into emit through this object.
 */
package app.achievements.profile;

import app.args.DispatchingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public FlowCollector accountViewModel;
    public int index;
    public final DispatchingCollector collector;
    public Object topLevelViewModel;
    public int label;

    public EmitContinuation(DispatchingCollector dispatchingCollector, Continuation continuation) {
        super(continuation);
        this.collector = dispatchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.topLevelViewModel = obj;
        // The sign bit on label marks the call as a resume rather than a new emission.
        this.label |= Integer.MIN_VALUE;
        // emit is handed null as its value and this object as its continuation.
        return this.collector.emit(null, this);
    }
}
