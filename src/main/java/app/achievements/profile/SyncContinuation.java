/*
 * Resumption state for PreferencesStartupStorage.getStartupCount: invokeSuspend saves the resumed
 * value in accountViewModel and calls getStartupCount again with this object.
 */
package app.achievements.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object accountViewModel;
    public final PreferencesStartupStorage storage;
    public int label;

    public SyncContinuation(PreferencesStartupStorage preferencesStartupStorage, ContinuationImpl continuation) {
        super(continuation);
        this.storage = preferencesStartupStorage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.accountViewModel = obj;
        // The sign bit on label marks the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.storage.getStartupCount(this);
    }
}
