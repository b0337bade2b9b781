package app.coroutines3;

import functions.ComposableFunction1;

import coroutines.Continuation;

/**
 * Holds the suspended state of requestSession, including the callback field.
 */
public final class RequestSessionContinuation extends Continuation {
    public ComposableFunction1 callback;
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
        this.label |= Integer.MIN_VALUE;
        // When resumed, requestSession gets a null callback argument along with this continuation.
        return this.owner.requestSession((ComposableFunction1) null, this);
    }
}
