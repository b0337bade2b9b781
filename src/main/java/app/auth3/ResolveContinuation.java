/*
 * Paused state of SessionManager2.login, with two string slots beside result and label.
 * invokeSuspend stores the resumed value and re-enters login with two nulls and itself, and login
 * resumes at the saved step.
 */
package app.auth3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public String savedFirstArg;
    public String savedSecondArg;
    public Object result;
    public int label;
    public final SessionManager2 manager;

    public ResolveContinuation(SessionManager2 sessionManager2, Continuation completion) {
        super(completion);
        this.manager = sessionManager2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.manager.login(null, null, this);
    }
}
