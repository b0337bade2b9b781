/*
 * Suspension frame for PipelineStep.collect. It keeps the flow collector and an index across a
 * suspension, and resuming re-enters collect with this frame.
 */
package app.homepage;

import app.database.PipelineStep;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class ArticleFetchContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public int index;
    public int label;
    public Object result;
    public final PipelineStep repository;

    public ArticleFetchContinuation(PipelineStep pipelineStep, Continuation continuation) {
        super(continuation);
        this.repository = pipelineStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the frame as existing, so collect resumes at label instead of
        // allocating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.repository.collect(null, this);
    }
}
