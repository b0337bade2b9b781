package app.player.audio;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/**
 * Used by VodcastVideoToggle, which passes the composer by hand: Compose's painterResource.
 */
public final class PainterResources {
    private PainterResources() {
    }

    public static Painter painterResource(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
