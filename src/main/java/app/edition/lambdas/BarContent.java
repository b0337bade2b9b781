package app.edition.lambdas;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;

import app.topbar.TopBarContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Used by its caller, app.edition.ui.BehaviourContent: the
 * top bar's bar slot, a composable lambda showing [subtitle] under the screen's scroll
 * [behaviour]. The caller's variants pass kinds 2, 3, 7, 10 and 11, one for each screen whose bar
 * it makes; all of them show the subtitle.
 */
public final class BarContent implements Function2 {
    public final TopAppBarScrollBehavior behaviour;
    public final String subtitle;
    public final int kind;

    public BarContent(TopAppBarScrollBehavior behaviour, String subtitle, int kind) {
        this.behaviour = behaviour;
        this.subtitle = subtitle;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if ((((Integer) changed) & 3) != 2 || !c.getSkipping()) {
            TopBarContent.TopBarSubtitle(behaviour, subtitle, c, 0);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
