/*
 * Captures the arguments of one CollectionFactory.DecoratedImage call and replays it when invoked
 * with a composer. Both switch branches make the identical call with the same updated change bits,
 * so kind does not alter the result. The changed and defaults masks are stored from the original
 * call: changed gets bit 1 set on replay, and defaults is passed as is.
 */
package app.ui4;

import app.collection.CollectionFactory;

import kotlin.jvm.functions.Function2;

import f3.p0_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class DecoratedImageLambda implements Function2 {
    /**
     * This selects the switch branch; 0 and every other value reach the same DecoratedImage call.
     */
    public final int kind;
    public final p0_2 style;
    public final Modifier modifier;
    public final String text;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final int value;
    /**
     * These are the original call's change bits, which invoke updates before each replay.
     */
    public final int changed;
    public final int defaults;

    /**
     * Parameter order differs from field order: kind is the last constructor argument, so callers
     * must pass it after defaults.
     */
    public DecoratedImageLambda(p0_2 style, Modifier modifier, String str, boolean firstFlag, boolean secondFlag, boolean thirdFlag, int value, int changed, int defaults, int kind) {
        this.kind = kind;
        this.style = style;
        this.modifier = modifier;
        this.text = str;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        switch (this.kind) {
            case 0:
                {
                    // OR-ing in 1 before updateChangedFlags marks the replay as a restart; the
                    // second invoke argument is not read.
                    int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    CollectionFactory.DecoratedImage(this.style, this.modifier, this.text, this.firstFlag, this.secondFlag, this.thirdFlag, this.value, (Composer) composer, updatedChanged, this.defaults);
                    break;
                }
            default:
                {
                    int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    CollectionFactory.DecoratedImage(this.style, this.modifier, this.text, this.firstFlag, this.secondFlag, this.thirdFlag, this.value, (Composer) composer, updatedChanged, this.defaults);
                    break;
                }
        }
        // Unit is returned after either branch because Function2 must return an object.
        return Unit.INSTANCE;
    }
}
