/*
 * Function2 that takes a Composer and an Integer and replays Divider.expandedAnimation with the
 * eight values captured at construction. The composer comes from the call, and the final flags
 * come from the captured changed value.
 */
package app.animation2;

import androidx.compose.runtime.Composer;
import app.util3.Divider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ExpandedAnimLambda implements Function2 {
    public final boolean expanded;
    public final boolean animated;
    public final long durationMillis;
    public final int index;
    public final int count;
    public final Function0 onDismiss;
    public final int changed;
    public final Modifier modifier;

    /**
     * Values are stored as given; invoke passes them to expandedAnimation in this same parameter
     * order, so reordering one side means reordering the other.
     */
    public ExpandedAnimLambda(boolean expanded, boolean animated, long durationMillis, int index, int count, Function0 onDismiss, Modifier modifier, int changed) {
        this.expanded = expanded;
        this.animated = animated;
        this.durationMillis = durationMillis;
        this.index = index;
        this.count = count;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // changed | 1 goes through updateChangedFlags; for example, changed 2 gives 3 before that
        // call. The Integer argument is only type-checked and never read.
        Divider.expandedAnimation(expanded, animated, durationMillis, index, count, onDismiss, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
