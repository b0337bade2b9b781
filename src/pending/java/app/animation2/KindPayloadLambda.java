/*
 * One Function2 class serves two composables, chosen by kind: kind 0 replays PayloadUi.show and
 * every other kind replays ExpandableTextKt.ExpandableText. The payload and text fields are typed
 * loosely so each constructor can place a different value in them. invoke casts those fields back
 * according to kind, so the constructor used decides which casts hold.
 */
package app.animation2;

import androidx.compose.runtime.Composer;
import app.ui4.ExpandableTextKt;
import app.util3.PayloadUi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import text.TextStyleHolder;

import androidx.compose.ui.Modifier;

import graphics.ColorRange;

import kotlin.Unit;

public final class KindPayloadLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final String name;
    public final Object payload;
    public final int changed;
    public final Modifier modifier;
    public final long timeout;
    public final Comparable text;

    /**
     * Kind 1 constructor: payload holds the TextStyleHolder and text holds the String, the mirror
     * of the kind 0 layout.
     */
    public KindPayloadLambda(String name, TextStyleHolder textStyleHolder, Modifier modifier, boolean enabled, int changed, String text, long timeout, int flags) {
        kind = 1;
        this.name = name;
        payload = textStyleHolder;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.text = text;
        this.timeout = timeout;
    }

    /**
     * kind 0: payload holds the Function0 and text the ColorRange.
     */
    public KindPayloadLambda(boolean enabled, String name, Function0 clickAction, long timeout, ColorRange colorRange, Modifier modifier, int changed) {
        kind = 0;
        this.enabled = enabled;
        this.name = name;
        payload = clickAction;
        this.timeout = timeout;
        text = colorRange;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only kind 0 has its own case; any other value, including the 1 set by the first
        // constructor, takes the default branch.
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                Function0 clickAction = (Function0) payload;
                boolean isEnabled = enabled;
                String label = name;
                ColorRange colorRange = (ColorRange) text;
                Modifier itemModifier = modifier;
                // In this branch changed is OR-ed with 1 before updateChangedFlags; for example,
                // changed 8 gives 9.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PayloadUi.show(isEnabled, label, clickAction, timeout, colorRange, itemModifier, composer, updateChangedFlags);
                break;
            default:
                Composer textComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                TextStyleHolder textStyleHolder = (TextStyleHolder) payload;
                boolean textEnabled = enabled;
                String textName = name;
                // These casts succeed only because the default branch is reached by instances from
                // the first constructor; the kind 0 layout would throw ClassCastException here.
                String textValue = (String) text;
                Modifier textModifier = modifier;
                int textChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Arguments follow the first constructor's order, with changed passed as the fifth
                // ordinary argument; the trailing flags are updateChangedFlags(1), not derived
                // from changed.
                ExpandableTextKt.ExpandableText(textName, textStyleHolder, textModifier, textEnabled, changed, textValue, timeout, textComposer, textChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
