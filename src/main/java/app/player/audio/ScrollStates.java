package app.player.audio;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;

/**
 * Used by AudioPlayerContent, which passes the composer by hand: Compose's rememberScrollState,
 * from the top.
 */
public final class ScrollStates {
    private ScrollStates() {
    }

    public static ScrollState rememberScrollState(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}
