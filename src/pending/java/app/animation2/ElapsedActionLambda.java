/*
 * Function2 that takes a Composer and an Integer and replays ElapsedActionUi.show with the elapsed
 * time, flags, action, modifier and changed value captured at construction.
 */
package app.animation2;

import androidx.compose.runtime.Composer;
import app.util3.ElapsedActionUi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ElapsedActionLambda implements Function2 {
    public final long elapsed;
    public final int flags;
    public final Function0 onAction;
    public final int changed;
    public final Modifier modifier;

    public ElapsedActionLambda(long elapsed, int flags, Function0 onAction, Modifier modifier, int changed) {
        this.elapsed = elapsed;
        this.flags = flags;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // getClass on the cast only forces the Integer check, and its value is unused. Here
        // changed is OR-ed with 1 before updateChangedFlags, so 4 becomes 5.
        ElapsedActionUi.show(elapsed, flags, onAction, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
