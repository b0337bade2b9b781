package app.auth3;

import so.c_2;

/**
 * Suspension state for SessionManager2.isLoggedOut. It keeps the resumed result and the step
 * label.
 */
public final class SecondStepContinuation extends c_2 {
    public Object result;
    public int label;
    public final SessionManager2 manager;

    public SecondStepContinuation(SessionManager2 sessionManager2, c_2 completion) {
        super(completion);
        this.manager = sessionManager2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the method with this object as the continuation.
        return this.manager.isLoggedOut(this);
    }
}
