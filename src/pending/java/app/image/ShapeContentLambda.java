package app.image;

import app.toolbar.ToolbarAction;

import app.util3.PointsLayout;

import bp.n_2;

import app.state.r_2;
import app.state.y_2;

import lo.b0_2;

import functional.p_2;

/**
 * Captures the PointsPlaceholderBox arguments so the call can be replayed with the same values.
 */
public final class ShapeContentLambda implements n_2 {
    public final String text;
    public final ToolbarAction action;
    public final p_2 modifier;
    public final float size;
    public final bp.k onAction;
    public final bp.a_2 onClick;
    public final s2.k scale;
    public final h2.c_2 placeholder;
    public final h2.c_2 fallback;

    public ShapeContentLambda(String str, ToolbarAction toolbarAction, p_2 modifier, float size, bp.k onAction, bp.a_2 onClick, s2.k scale, h2.c_2 placeholder, h2.c_2 fallback, int flags) {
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
        // The change bits are a fixed constant rather than taken from the caller, so every replay
        // passes 3457.
        int updatedChanged = y_2.C(3457);
        PointsLayout.PointsPlaceholderBox(this.text, this.action, this.modifier, this.size, this.onAction, this.onClick, this.scale, this.placeholder, this.fallback, (r_2) composer, updatedChanged);
        return b0_2.a;
    }
}
