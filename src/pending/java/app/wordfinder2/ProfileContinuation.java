/*
 * Keeps suspension state for PipelineStep.resumeState, holding a Profile alongside the resumed
 * value. On resumption it stores the incoming value and re-enters resumeState with itself as the
 * continuation, passing null as the first argument.
 */
package app.wordfinder2;

import app.database.PipelineStep;

import nl.garnolin.donaldduck.domain.profile.overview.Profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileContinuation extends ContinuationImpl {
    public Profile profile;
    public Object result;
    public int label;
    public final PipelineStep step;

    public ProfileContinuation(PipelineStep pipelineStep, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.step = pipelineStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return this.step.resumeState(null, this);
    }
}
