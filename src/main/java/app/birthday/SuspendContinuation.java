/*
 * Continuation for AchievementStateCollector.emit: it keeps the label and result between
 * suspensions, and invokeSuspend stores the resumed outcome, sets the label's top bit and calls
 * emit again with this same object.
 */
package app.birthday;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public final AchievementStateCollector collector;
    public int label;

    public SuspendContinuation(AchievementStateCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
