package app.player.audio;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/**
 * Held nowhere in the first commit (its callers name it under a shortened name, `j5_2.s`); written
 * from its caller (VodcastVideoToggle, which passes the composer by hand): Compose's painterResource.
 */
public final class PainterResources {
    private PainterResources() {
    }

    public static Painter painterResource(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
