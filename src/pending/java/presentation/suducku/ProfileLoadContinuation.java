/*
 * Resumption frame for collector.handleOutcome. It records the resumed value and re-enters that
 * method with itself.
 */
package presentation.suducku;

import app.args.DispatchingCollector;

import kotlin.coroutines.Continuation;
import app.coroutines.frames.SuspendFrame;

import nl.garnolin.donaldduck.domain.profile.overview.Profile;

public final class ProfileLoadContinuation extends SuspendFrame {
    public final DispatchingCollector collector;
    public Profile profile;
    public Object result;
    public int label;

    public ProfileLoadContinuation(DispatchingCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the lower bits stay as they were; for example, 1 becomes
        // Integer.MIN_VALUE | 1.
        this.label |= Integer.MIN_VALUE;
        return collector.handleOutcome(null, this);
    }
}
