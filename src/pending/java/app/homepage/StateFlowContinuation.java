/*
 * Suspension frame for PollAnswerCollector.emit. It keeps the downstream collector, an index and a
 * pending Result across a suspension, and re-enters emit with itself on resume.
 */
package app.homepage;

import app.privovan.result.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateFlowContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public int index;
    public int label;
    public Result pendingResult;
    public Object value;
    public final PollAnswerCollector collectorOwner;

    public StateFlowContinuation(PollAnswerCollector pollAnswerCollector, Continuation continuation) {
        super(continuation);
        this.collectorOwner = pollAnswerCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored in value, the field that plays the role other frames give to
        // result.
        this.value = obj;
        // The sign bit marks the frame for reuse, so emit continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.collectorOwner.emit(null, this);
    }
}
