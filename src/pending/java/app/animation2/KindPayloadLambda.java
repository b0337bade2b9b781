package app.animation2;

import app.state.Composables2;
import app.state.Composer;
import app.ui4.ExpandableTextKt;
import app.util3.PayloadUi;

import lambdas.ClickAction;
import lambdas.SuspendFunction2;

import text.TextStyleHolder;

import functional.Modifier2;

import graphics.ColorRange;

import common.Unit;

/**
 * One class for two calls selected by kind: 0 calls PayloadUi.show, 1 calls ExpandableText.
 * payload and text hold different types per kind.
 */
public final class KindPayloadLambda implements SuspendFunction2 {
    public final int kind;
    public final boolean enabled;
    public final String name;
    public final Object payload;
    public final int changed;
    public final Modifier2 modifier;
    public final long timeout;
    public final Comparable text;

    /**
     * kind 1: payload holds the TextStyleHolder and text the String. changed is later passed to
     * ExpandableText as an ordinary argument.
     */
    public KindPayloadLambda(String name, TextStyleHolder textStyleHolder, Modifier2 modifier, boolean enabled, int changed, String text, long timeout, int flags) {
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
     * kind 0: payload holds the ClickAction and text the ColorRange.
     */
    public KindPayloadLambda(boolean enabled, String name, ClickAction clickAction, long timeout, ColorRange colorRange, Modifier2 modifier, int changed) {
        kind = 0;
        this.enabled = enabled;
        this.name = name;
        payload = clickAction;
        this.timeout = timeout;
        text = colorRange;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // lambdas.SuspendFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any kind but 0 takes the text path; the casts throw ClassCastException if the fields
        // were not set by the matching constructor.
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ClickAction clickAction = (ClickAction) payload;
                boolean isEnabled = enabled;
                String label = name;
                ColorRange colorRange = (ColorRange) text;
                Modifier2 itemModifier = modifier;
                int updateChangedFlags = Composables2.updateChangedFlags(changed | 1);
                PayloadUi.show(isEnabled, label, clickAction, timeout, colorRange, itemModifier, composer, updateChangedFlags);
                break;
            default:
                Composer textComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                TextStyleHolder textStyleHolder = (TextStyleHolder) payload;
                boolean textEnabled = enabled;
                String textName = name;
                String textValue = (String) text;
                Modifier2 textModifier = modifier;
                // Unlike case 0, flags come from 1 alone, since changed goes to ExpandableText as
                // an argument.
                int textChangedFlags = Composables2.updateChangedFlags(1);
                ExpandableTextKt.ExpandableText(textName, textStyleHolder, textModifier, textEnabled, changed, textValue, timeout, textComposer, textChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
