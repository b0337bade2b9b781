package app.auth3;

import so.c_2;

/**
 * Suspension state for TokenStore.getMediaToken. It keeps the resumed result and label.
 */
public final class SeventhStepContinuation extends c_2 {
    public Object result;
    public int label;
    public final TokenStore store;

    public SeventhStepContinuation(TokenStore tokenStore, c_2 completion) {
        super(completion);
        this.store = tokenStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the method with this object as the continuation.
        return this.store.getMediaToken(this);
    }
}
