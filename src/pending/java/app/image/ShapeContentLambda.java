/*
 * Holds the arguments of one PointsLayout.PointsPlaceholderBox call and replays them when invoked
 * with a composer. The fields are set once in the constructor, and invoke forwards them in the
 * same order followed by the composer and a fixed change mask. The flags argument does not affect
 * what invoke passes.
 */
package app.image;

import app.toolbar.ToolbarAction;

import app.util3.PointsLayout;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class ShapeContentLambda implements Function2 {
    public final String text;
    public final ToolbarAction action;
    public final Modifier modifier;
    public final float size;
    /**
     * These callbacks are never called here; they are only forwarded to PointsPlaceholderBox.
     */
    public final kotlin.jvm.functions.Function1 onAction;
    public final kotlin.jvm.functions.Function0 onClick;
    public final s2.k scale;
    public final h2.c_2 placeholder;
    public final h2.c_2 fallback;

    public ShapeContentLambda(String str, ToolbarAction toolbarAction, Modifier modifier, float size, kotlin.jvm.functions.Function1 onAction, kotlin.jvm.functions.Function0 onClick, s2.k scale, h2.c_2 placeholder, h2.c_2 fallback, int flags) {
        this.text = str;
        this.action = toolbarAction;
        this.modifier = modifier;
        this.size = size;
        this.onAction = onAction;
        this.onClick = onClick;
        this.scale = scale;
        this.placeholder = placeholder;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // The change mask is the constant 3457 and not a captured value, so every replay passes
        // the same bits regardless of what the caller passed.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3457);
        // Nine captured values are forwarded in constructor order, followed by the cast composer
        // and the mask.
        PointsLayout.PointsPlaceholderBox(this.text, this.action, this.modifier, this.size, this.onAction, this.onClick, this.scale, this.placeholder, this.fallback, (Composer) composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
