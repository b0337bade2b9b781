package app.animation2;

import app.state.Composables2;
import app.state.Composer;
import app.util3.ElapsedActionUi;

import lambdas.ClickAction;
import lambdas.SuspendFunction2;

import functional.Modifier2;

import common.Unit;

/**
 * Holds the arguments for ElapsedActionUi.show; each invoke repeats that call with the composer it
 * is given.
 */
public final class ElapsedActionLambda implements SuspendFunction2 {
    public final long elapsed;
    public final int flags;
    public final ClickAction onAction;
    public final int changed;
    public final Modifier2 modifier;

    public ElapsedActionLambda(long elapsed, int flags, ClickAction onAction, Modifier2 modifier, int changed) {
        this.elapsed = elapsed;
        this.flags = flags;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // lambdas.SuspendFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The lowest bit is set before updating, so 4 becomes 5.
        ElapsedActionUi.show(elapsed, flags, onAction, modifier, composer, Composables2.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
