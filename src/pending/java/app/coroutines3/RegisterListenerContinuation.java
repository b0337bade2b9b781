/*
 * Resume state for IdentitySessionManager.registerListener. Besides the result and label, it holds
 * an IdSet in lock, and on resume it calls registerListener with itself as the continuation.
 */
package app.coroutines3;

import semaphore.IdSet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegisterListenerContinuation extends ContinuationImpl {
    /**
     * Set and read only outside this class, because nothing here touches it.
     */
    public IdSet lock;
    public Object result;
    public int label;
    public final IdentitySessionManager owner;

    public RegisterListenerContinuation(IdentitySessionManager identitySessionManager, Continuation continuation) {
        super(continuation);
        this.owner = identitySessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR sets just the sign bit of label, keeping its lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.registerListener(this);
    }
}
