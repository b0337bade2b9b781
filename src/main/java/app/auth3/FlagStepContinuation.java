/*
 * State of a suspended TokenStore.clearSession call, with an extra boolean slot in savedFlag.
 * invokeSuspend saves the resumed value into result and calls clearSession(false, this), so the
 * call carries on from its label.
 */
package app.auth3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagStepContinuation extends ContinuationImpl {
    public boolean savedFlag;
    public Object result;
    public int label;
    public final TokenStore store;

    public FlagStepContinuation(TokenStore tokenStore, Continuation completion) {
        super(completion);
        this.store = tokenStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.store.clearSession(false, this);
    }
}
