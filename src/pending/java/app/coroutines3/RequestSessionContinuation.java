/*
 * Suspended state for IdentitySessionManager.requestSession, with a slot for a Function1 callback
 * next to the result and label. On resume it calls requestSession with a null callback and itself.
 */
package app.coroutines3;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestSessionContinuation extends ContinuationImpl {
    /**
     * The field exists alongside the null passed on resume, so the callback argument itself is not
     * carried back into the call.
     */
    public Function1 callback;
    public Object result;
    public int label;
    public final IdentitySessionManager owner;

    public RequestSessionContinuation(IdentitySessionManager identitySessionManager, Continuation continuation) {
        super(continuation);
        this.owner = identitySessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR makes label negative without changing its low bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestSession((Function1) null, this);
    }
}
