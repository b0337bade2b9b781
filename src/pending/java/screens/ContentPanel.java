package screens;

import bp.k;
import bp.n_2;
import bp.o_2;

import app.state.r_2;
import app.state.y_2;

import lo.b0_2;

import zv.DuckTheme;

import functional.p_2;

/**
 * Captures every renderPanel argument so the call can be replayed with identical values. Only o1
 * is read; o2 is ignored.
 */
public final class ContentPanel implements n_2 {
    public final p_2 modifier;
    public final boolean showHeader;
    public final boolean enabled;
    public final boolean expanded;
    public final DuckTheme content;
    public final bp.a_2 onDismiss;
    public final bp.a_2 onConfirm;
    public final long duration;
    public final o_2 shape;
    public final k onTap;
    public final boolean visible;
    public final r1.c_2 colors;
    public final int titleRes;
    public final int subtitleRes;
    public final int iconRes;

    public ContentPanel(p_2 modifier, boolean showHeader, boolean enabled, boolean expanded, DuckTheme content, bp.a_2 onDismiss, bp.a_2 onConfirm, long duration, o_2 shape, k onTap, boolean visible, r1.c_2 colors, int titleRes, int subtitleRes, int iconRes) {
        this.modifier = modifier;
        this.showHeader = showHeader;
        this.enabled = enabled;
        this.expanded = expanded;
        this.content = content;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.duration = duration;
        this.shape = shape;
        this.onTap = onTap;
        this.visible = visible;
        this.colors = colors;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.iconRes = iconRes;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        r_2 composer = (r_2) o1;
        // titleRes and subtitleRes are not used as resources here. They become the two changed
        // words of renderPanel, and titleRes gets bit 0 set first; for example, 4 becomes 5.
        int changed = y_2.C(this.titleRes | 1);
        int changed1 = y_2.C(this.subtitleRes);
        FeatureFlagLambda.renderPanel(this.modifier, this.showHeader, this.enabled, this.expanded, this.content, this.onDismiss, this.onConfirm, this.duration, this.shape, this.onTap, this.visible, this.colors, composer, changed, changed1, this.iconRes);
        return b0_2.a;
    }
}
