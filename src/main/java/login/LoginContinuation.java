/*
 * Holds the suspended state of LoginViewModel.performLogin: label, result, email and password
 * survive between suspensions. invokeSuspend re-enters performLogin with null email and password
 * arguments and this object as the continuation.
 */
package login;

import kotlin.coroutines.Continuation;

public final class LoginContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    /**
     * Outer class instance
     */
    public final LoginViewModel owner;
    public Object result;
    public int label;
    public String email;
    public String password;

    public LoginContinuation(LoginViewModel outerClassInstance, Continuation continuation) {
        super(continuation);
        this.owner = outerClassInstance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps its lower bits before re-entry.
        this.label = this.label | 0x80000000;
        return LoginViewModel.performLogin(owner, null, null, this);
    }
}
