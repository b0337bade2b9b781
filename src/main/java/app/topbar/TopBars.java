package app.topbar;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Used by its caller, the compiled top bar lambda app.edition.ui.BehaviourContent: a screen's top
 * bar, its title slot above its bar slot, enabled unless the screen's content failed to load. The
 * caller leaves the third parameter to its default (mask 4), so what it stands for is not told: it
 * is taken and left unused.
 */
public final class TopBars {
    private TopBars() {
    }

    public static void topBar(Function2 title, Function2 bar, Object unused, boolean enabled, Composer composer, int changed, int defaults) {
        TopBarContent.TopBar(title, bar, enabled, composer, 0);
    }
}
