/*
 * Resumption state for PreferencesStartupStorage.markSurveyShown. invokeSuspend stores the resumed
 * value and re-enters that method with this object, whose public fields give it room to keep
 * values and its step across a suspension.
 */
package app.achievements.profile;

import androidx.datastore.preferences.core.Preferences;

import storage.CacheListStore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AchievementContinuation extends ContinuationImpl {
    public Preferences.Key accountViewModel;

    public String id;
    public Object topLevelViewModel;
    public final PreferencesStartupStorage storage;
    public CacheListStore store;
    public int label;

    public AchievementContinuation(PreferencesStartupStorage preferencesStartupStorage, ContinuationImpl continuation) {
        super(continuation);
        this.storage = preferencesStartupStorage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.topLevelViewModel = obj;
        // Setting the sign bit of label marks the next call as a resume through this object rather
        // than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.storage.markSurveyShown(null, this);
    }
}
