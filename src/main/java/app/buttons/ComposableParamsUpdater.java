/*
 * Captures every argument of one ButtonKt.ButtonContent call so that the Compose runtime can call
 * it again with a new Composer. invoke casts its first argument to Composer, unboxes the Integer
 * second argument and ignores it, then replays the call with the stored values. defaults is passed
 * through unchanged.
 */
package app.buttons;

import app.buttons.styles.ContentButtonStyle;

import app.ui.icons.ButtonIcon;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ComposableParamsUpdater implements Function2 {
    public final ContentButtonStyle screenSpacing;
    public final Modifier modifier;
    public final String text;
    public final Function0 onClick;
    public final boolean enabled;
    public final boolean highlighted;
    public final ButtonIcon leading;
    public final ButtonIcon trailing;
    public final int changed;
    public final int defaults;

    public ComposableParamsUpdater(ContentButtonStyle screenSpacing, Modifier modifier, String text, Function0 onClick, boolean enabled, boolean highlighted, ButtonIcon leading, ButtonIcon trailing, int changed, int defaults) {
        this.screenSpacing = screenSpacing;
        this.modifier = modifier;
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
        this.highlighted = highlighted;
        this.leading = leading;
        this.trailing = trailing;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored changed mask gets its lowest bit set and then goes through the runtime's
        // updateChangedFlags. Only that result reaches ButtonContent, not the raw captured mask.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ButtonKt.ButtonContent(this.screenSpacing, this.modifier, this.text, this.onClick, this.enabled, this.highlighted, this.leading, this.trailing, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
