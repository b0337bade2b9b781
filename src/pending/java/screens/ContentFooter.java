/*
 * Holds the arguments for one FeatureFlagLambda.renderFooter call and replays it when invoked with
 * a Composer, ignoring the second argument and returning Unit.
 */
package screens;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import zv.DuckTheme;

public final class ContentFooter implements Function2 {
    public final boolean showHeader;
    public final boolean enabled;
    public final boolean expanded;
    public final DuckTheme content;
    public final r1.c_2 colors;
    public final int titleRes;
    public final int subtitleRes;

    public ContentFooter(boolean showHeader, boolean enabled, boolean expanded, DuckTheme content, r1.c_2 colors, int titleRes, int subtitleRes) {
        this.showHeader = showHeader;
        this.enabled = enabled;
        this.expanded = expanded;
        this.content = content;
        this.colors = colors;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // titleRes, with bit 0 forced on and run through updateChangedFlags, becomes
        // renderFooter's changed argument, and subtitleRes goes in as the final int.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.titleRes | 1);
        FeatureFlagLambda.renderFooter(this.showHeader, this.enabled, this.expanded, this.content, this.colors, composer, changed, this.subtitleRes);
        return Unit.INSTANCE;
    }
}
