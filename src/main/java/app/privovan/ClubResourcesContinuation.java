/*
 * Suspension frame for ClubResourcesWorker.doWork. invokeSuspend stores the resumed value, sets
 * the sign bit of state while keeping its lower bits, and calls doWork again with this frame as
 * its continuation.
 */
package app.privovan;

import nl.garnolin.donaldduck.data.privovan.storage.ClubResourcesWorker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClubResourcesContinuation extends ContinuationImpl {
    public final ClubResourcesWorker worker;

    public ClubResourcesContinuation(ClubResourcesWorker clubResourcesWorker, Continuation continuation) {
        super(continuation);
        this.worker = clubResourcesWorker;
    }

    public int state;
    public Object result;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.state |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
