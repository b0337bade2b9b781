package app.edition.lambdas;

import androidx.compose.runtime.Composer;

import app.topbar.TopBarContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Used by its caller, app.edition.ui.BehaviourContent: the
 * top bar's title slot, a composable lambda showing [title]. The caller's variants pass kinds 3, 4,
 * 8, 10 and 12, one for each screen whose bar it makes; all of them show the title.
 */
public final class TitleContent implements Function2 {
    public final String title;
    public final int kind;

    public TitleContent(String title, int kind) {
        this.title = title;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if ((((Integer) changed) & 3) != 2 || !c.getSkipping()) {
            TopBarContent.TopBarTitle(title, c, 0);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
