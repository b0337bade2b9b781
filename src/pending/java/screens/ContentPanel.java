/*
 * Holds fifteen arguments for one FeatureFlagLambda.renderPanel call and replays it when invoked
 * with a Composer, ignoring the second argument and returning Unit. The three int fields are not
 * passed in their own positions: two become the flag arguments after composer and the third is the
 * last int.
 */
package screens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import zv.DuckTheme;

import androidx.compose.ui.Modifier;

public final class ContentPanel implements Function2 {
    public final Modifier modifier;
    public final boolean showHeader;
    public final boolean enabled;
    public final boolean expanded;
    public final DuckTheme content;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final long duration;
    public final Function3 shape;
    public final Function1 onTap;
    public final boolean visible;
    public final r1.c_2 colors;
    public final int titleRes;
    public final int subtitleRes;
    public final int iconRes;

    public ContentPanel(Modifier modifier, boolean showHeader, boolean enabled, boolean expanded, DuckTheme content, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onConfirm, long duration, Function3 shape, Function1 onTap, boolean visible, r1.c_2 colors, int titleRes, int subtitleRes, int iconRes) {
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
        Composer composer = (Composer) o1;
        // titleRes gets bit 0 forced on before updateChangedFlags, while subtitleRes goes through
        // as is. The two results fill renderPanel's pair of int arguments after composer, and
        // iconRes is the final one.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.titleRes | 1);
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.subtitleRes);
        // The other fields keep their declared order, with colors just before composer.
        FeatureFlagLambda.renderPanel(this.modifier, this.showHeader, this.enabled, this.expanded, this.content, this.onDismiss, this.onConfirm, this.duration, this.shape, this.onTap, this.visible, this.colors, composer, changed, changed1, this.iconRes);
        return Unit.INSTANCE;
    }
}
