/*
 * Keeps the resolved arguments of one BadgeList or BadgeSimple call so the composition can re-run
 * it, with kind choosing the target. invoke takes the Composer as its first argument, ignores the
 * second and returns Unit.
 */
package app.profile.ui;

import app.ui.ThemeProvider;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class BadgeWrapper implements Function2 {
    /**
     * 0 re-runs BadgeList; any other value re-runs BadgeSimple.
     */
    public final int kind;
    public final Modifier modifier;
    public final ThemeProvider content;
    public final kotlin.jvm.functions.Function0 onClick;
    public final TextStyle textStyle;
    public final int changed;
    public final int defaultFlags;

    public BadgeWrapper(Modifier modifier, ThemeProvider content, kotlin.jvm.functions.Function0 onClick, TextStyle textStyle, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.onClick = onClick;
        this.textStyle = textStyle;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) o;
                // Forcing bit 0 before updateChangedFlags makes the callee's defaults branch keep
                // these stored values, rather than re-resolve them from defaultFlags, while
                // defaults are valid.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BadgeList.BadgeList(modifier, content, onClick, textStyle, composer, flags, defaultFlags);
                break;
            }
            default: {
                Composer composer = (Composer) o;
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BadgeSimple.BadgeSimple(modifier, content, onClick, textStyle, composer, flags, defaultFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
