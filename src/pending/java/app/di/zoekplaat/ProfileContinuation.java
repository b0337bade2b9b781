/*
 * Holds the suspended state of a PipelineStep's resumeState call. Resuming keeps the result in
 * data, ORs Integer.MIN_VALUE into $completerStateMask, and calls resumeState again with null and
 * this object as the continuation.
 */
package app.di.zoekplaat;

import app.database.PipelineStep;

import nl.garnolin.donaldduck.domain.profile.overview.Profile;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileContinuation extends ContinuationImpl {

    public Profile profile;
    public Object data;

    public final PipelineStep owner;

    public int $completerStateMask;

    public ProfileContinuation(PipelineStep step, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = step;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.$completerStateMask |= Integer.MIN_VALUE;
        this.data = obj;
        return this.owner.resumeState(null, this);
    }
}
