/*
 * Holds the paused state of ProfileBuilder.refreshAccount: a boolean slot in savedFlag, the
 * resumed value in result and the reached step in label. invokeSuspend stores that value and
 * re-enters refreshAccount with false and itself.
 */
package app.auth3;

import account.ProfileBuilder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagContinuation extends ContinuationImpl {
    public boolean savedFlag;
    public Object result;
    public int label;
    public final ProfileBuilder profileBuilder;

    public FlagContinuation(ProfileBuilder profileBuilder, Continuation completion) {
        super(completion);
        this.profileBuilder = profileBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.profileBuilder.refreshAccount(false, this);
    }
}
