/*
 * Resumption state for DefaultStartupRepository.resolveStartupState, with fields for a
 * BirthdayItem, text, a Profile and a count that can carry values across a suspension;
 * invokeSuspend stores the resumed value and re-enters the method.
 */
package app.achievements.profile;

import app.feed.model.BirthdayItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import nl.garnolin.donaldduck.domain.profile.overview.Profile;

public final class ProfileLoadContinuation extends ContinuationImpl {
    public BirthdayItem birthdayItem;

    public String text;
    public Object result;
    public final DefaultStartupRepository repository;
    public Profile topLevelViewModel;
    public int count;
    public int label;

    public ProfileLoadContinuation(DefaultStartupRepository defaultStartupRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = defaultStartupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks the call as a resume; both other arguments are passed as
        // null.
        this.label |= Integer.MIN_VALUE;
        return this.repository.resolveStartupState(null, null, this);
    }
}
