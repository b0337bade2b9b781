/*
 * Holds the resume state of IdentitySessionManager.fetchAccessToken (the delivered value and a
 * label), and on resume calls that method again with itself.
 */
package app.coroutines3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchAccessTokenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IdentitySessionManager owner;

    public FetchAccessTokenContinuation(IdentitySessionManager identitySessionManager, Continuation continuation) {
        super(continuation);
        this.owner = identitySessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit with OR makes label negative without touching its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchAccessToken(this);
    }
}
