/*
 * Holds a suspended TokenStore.getMediaToken call. invokeSuspend records the delivered value in
 * result and calls getMediaToken with itself, letting the method resume from the step kept in
 * label.
 */
package app.auth3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SeventhStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TokenStore store;

    public SeventhStepContinuation(TokenStore tokenStore, Continuation completion) {
        super(completion);
        this.store = tokenStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.store.getMediaToken(this);
    }
}
