/*
 * Replays one of two EmptyStateView composables with arguments captured at construction, as a
 * Function2 taking a Composer and an Integer. kind picks the target: 0 calls EmptyState and any
 * other value calls EmptyStateSurface. Both receive the same eight stored values, the composer,
 * recomputed flags and a trailing 0.
 */
package scaffold;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

/**
 * All fields are final, so each invoke call passes the same stored arguments and only the composer
 * varies.
 */
public final class ScaffoldCallback implements Function2 {
    public final int kind;
    /**
     * Holds the Painter given as the constructor's first argument despite its name, while style
     * holds the Modifier.
     */
    public final Painter modifier;
    public final String title;
    public final String subtitle;
    public final Modifier style;
    public final Integer badgeCount;
    public final String contentDescription;
    public final String testTag;
    public final Function0 action;
    public final int changedFlags;

    /**
     * Argument order differs from field order: painter comes first and kind comes last.
     */
    public ScaffoldCallback(Painter painter, String title, String subtitle, Modifier style, Integer badgeCount, String contentDescription, String testTag, Function0 action, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = painter;
        this.title = title;
        this.subtitle = subtitle;
        this.style = style;
        this.badgeCount = badgeCount;
        this.contentDescription = contentDescription;
        this.testTag = testTag;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is forced on before androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, and the stored flags stay unchanged between
                // calls.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EmptyStateView.EmptyState(this.modifier, this.title, this.subtitle, this.style, this.badgeCount, this.contentDescription, this.testTag, this.action, composer, updatedFlags, 0);
                return Unit.INSTANCE;
            // Every kind other than 0 lands here, so any such value renders the surface variant.
            default:

                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Same flag derivation as case 0: stored flags 6 become 6 | 1 = 7 before
                // updateChangedFlags.
                int updatedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EmptyStateView.EmptyStateSurface(this.modifier, this.title, this.subtitle, this.style, this.badgeCount, this.contentDescription, this.testTag, this.action, composer2, updatedFlags2, 0);
                return Unit.INSTANCE;
        }
    }
}
