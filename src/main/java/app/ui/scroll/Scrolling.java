/*
 * Lets Java code call Compose's Kotlin scroll helpers: one makes a modifier scroll vertically, and
 * the other remembers the scroll state that modifier reads.
 */
package app.ui.scroll;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Compose foundation's vertical scroll, as compiled bodies call it (app.dispatch.ScreenLambda). */
public final class Scrolling {
    public static Modifier verticalScroll(Modifier modifier, ScrollState state) {
        // Scrolling stays enabled, uses the default fling and is not reversed.
        return ScrollKt.verticalScroll(modifier, state, true, null, false);
    }

    public static ScrollState rememberScrollState(Composer composer) {
        // The state starts at offset 0 and is kept across recompositions of the calling
        // composable.
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}
