/*
 * Resumption state for PreferencesStartupStorage.hasShownSurvey: invokeSuspend saves the resumed
 * value in accountViewModel and calls hasShownSurvey again with a null first argument and this
 * object.
 */
package app.achievements.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ByIdContinuation extends ContinuationImpl {
    public Object accountViewModel;

    public String id;
    public final PreferencesStartupStorage storage;
    public int label;

    public ByIdContinuation(PreferencesStartupStorage preferencesStartupStorage, ContinuationImpl continuation) {
        super(continuation);
        this.storage = preferencesStartupStorage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.accountViewModel = obj;
        // The sign bit on label marks the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.storage.hasShownSurvey(null, this);
    }
}
