package app.animation2;

import app.state.Composables2;
import app.state.Composer;
import app.util3.Divider;

import lambdas.SuspendFunction2;

import common.Unit;

/**
 * Holds the arguments for Divider.delayedMessage, repeated on every invoke.
 */
public final class DelayedMessageLambda implements SuspendFunction2 {
    public final boolean enabled;
    public final long delayMillis;
    public final int level;
    public final String message;
    public final int changed;

    public DelayedMessageLambda(boolean enabled, long delayMillis, int level, String message, int changed) {
        this.enabled = enabled;
        this.delayMillis = delayMillis;
        this.level = level;
        this.message = message;
        this.changed = changed;
    }

    @Override // lambdas.SuspendFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest bit is set before updating, so 2 becomes 3.
        Divider.delayedMessage(enabled, delayMillis, level, message, composer, Composables2.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
