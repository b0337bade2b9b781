/*
 * Resumption state for PreferencesStartupStorage.incrementStartupCount: invokeSuspend saves the
 * resumed value in accountViewModel and calls incrementStartupCount again with this object as its
 * only argument.
 */
package app.achievements.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
    public Object accountViewModel;
    public int label;
    public final PreferencesStartupStorage storage;

    public ClearContinuation(PreferencesStartupStorage preferencesStartupStorage, ContinuationImpl continuation) {
        super(continuation);
        this.storage = preferencesStartupStorage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.accountViewModel = obj;
        // The sign bit on label marks the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.storage.incrementStartupCount(this);
    }
}
