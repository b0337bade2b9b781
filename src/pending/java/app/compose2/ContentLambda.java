/*
 * Function2 that, when invoked with a Composer and an Integer, calls CardKt.LabeledCard again with
 * the state, modifier, enabled flag, content, width and height captured at construction, passing
 * changed and flags on as its last two ints and returning Unit.
 */
package app.compose2;

import androidx.compose.runtime.Composer;

import app.card.CardContent;

import app.feature.FeatureFlagLambda;

import app.util3.CardKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final FeatureFlagLambda state;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final CardContent content;
    public final float width;
    public final float height;
    public final int changed;
    public final int flags;
    public final int switchId;

    public ContentLambda(FeatureFlagLambda state, androidx.compose.ui.Modifier modifier, boolean enabled, CardContent cardContent, float width, float height, int changed, int flags, int switchId) {
        this.switchId = switchId;
        this.state = state;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = cardContent;
        this.width = width;
        this.height = height;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches make the same call, so every switchId value leads to the same LabeledCard
        // invocation.
        switch (switchId) {
            case 0: {
                // The second argument is only cast to Integer and its value is otherwise unused; a
                // null or non-Integer argument throws before LabeledCard runs.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The low bit of changed is set before updateChangedFlags is applied, e.g. a
                // changed of 6 becomes 7.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CardKt.LabeledCard(state, modifier, enabled, content, width, height, composer, changedFlags, flags);
                return Unit.INSTANCE;
            }
            // Same call as case 0, for every other switchId.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CardKt.LabeledCard(state, modifier, enabled, content, width, height, composer, changedFlags, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
