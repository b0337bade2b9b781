/*
 * Suspension frame for PipelineStep.load. It keeps a ClaimStatus and an index across a suspension,
 * and resuming re-enters load with itself.
 */
package app.homepage;

import app.database.PipelineStep;
import app.feed.model.ClaimStatus;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomepageFetchContinuation extends ContinuationImpl {
    public ClaimStatus claimStatus;
    public int index;
    public Object result;
    public int label;
    public final PipelineStep repository;

    public HomepageFetchContinuation(PipelineStep pipelineStep, Continuation continuation) {
        super(continuation);
        this.repository = pipelineStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells load that this frame is already live, so it continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.repository.load(null, this);
    }
}
