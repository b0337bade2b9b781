/*
 * Saves the suspended state of TrackingSender.sendEvent, including its label and a held provider,
 * and re-enters sendEvent with itself when resumed.
 */
package app.reporting;

import kotlin.coroutines.Continuation;
import services.ServiceProvider;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ServiceProvider state;

    public final TrackingSender this$0;

    public SuspendContinuation(TrackingSender trackingSender, Continuation continuation) {
        super(continuation);
        this.this$0 = trackingSender;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells sendEvent this call is a resumption, so it reads result rather than
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendEvent(null, (Continuation) this);
    }
}
