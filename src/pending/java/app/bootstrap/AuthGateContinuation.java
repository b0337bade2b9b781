/*
 * Serves as the continuation for the suspending AmaliaAuthGateActivity.checkAuthorization. On
 * resume it stores the result, sets the sign bit of resultState, and passes itself back into
 * checkAuthorization so the call can continue.
 */
package app.bootstrap;

import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthGateContinuation extends ContinuationImpl {
    public AmaliaAuthGateActivity activityRef;
    public final AmaliaAuthGateActivity activity;
    public Object result;
    public int resultState;

    public AuthGateContinuation(AmaliaAuthGateActivity amaliaAuthGateActivity, Continuation continuation) {
        super(continuation);
        this.activity = amaliaAuthGateActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets checkAuthorization tell that this continuation is being resumed rather
        // than passed in fresh.
        this.resultState |= Integer.MIN_VALUE;
        return AmaliaAuthGateActivity.checkAuthorization(this.activity, this);
    }
}
