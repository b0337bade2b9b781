/*
 * Continuation frame for PipelineStep.resumeState, which also keeps a downstream FlowCollector for
 * the resumed call.
 */
package app.feed;

import app.database.PipelineStep;

import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendMapContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public FlowCollector downstream;
    public int label;
    public final PipelineStep owner;

    public SuspendMapContinuation(PipelineStep pipelineStep, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = pipelineStep;
    }

    /**
     * Saves the resumed value and marks label with its sign bit, then calls resumeState on owner
     * with null and this frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resumeState(null, this);
    }
}
