/*
 * ProvideContentAlpha reads composition local v2.r1_2.s, provides a ViewConfigurationOverride
 * built from 125 and that value, and composes content inside it through ProvidedContent.
 * withDefaultTextStyle returns a copy of textStyle from f3.p0_2.a with white and a c2.r0_2 value.
 */
package app.ui;

import app.config.ViewConfigurationOverride;
import app.theme2.ColorPalette;
import app.ui.player.ProvidedContent;
import audio.playback.queue.ProviderRestart;

public abstract class ContentAlphaUtils {
    public static final void ProvideContentAlpha(long alpha, r1.c_2 content, androidx.compose.runtime.Composer composer, int changed) {
        composer.startRestartGroup(557316374);
        int dirty = changed | 6;
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            j1.x2 local = v2.r1_2.s;
            v2.v2_2 current = (v2.v2_2) composer.consume(local);
            j1.y_2.a(local.a(new ViewConfigurationOverride(125L, current)),
                    r1.d_2.e(-2000118698, new ProvidedContent(content), composer), composer, 56);
            // alpha is replaced by 125 after drawing, so the restart lambda carries 125 rather
            // than the caller's value.
            alpha = 125L;
        } else {
            composer.skipToGroupEnd();
        }
        j1.v1_2 endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ProviderRestart(alpha, content, changed, 1);
        }
    }

    public static final f3.p0_2 withDefaultTextStyle(f3.p0_2 textStyle) {
        return f3.p0_2.a(textStyle, ColorPalette.colorWhite, 0L, null, null, 0L,
                new c2.r0_2(ColorPalette.colorGraphite,
                (long) Float.floatToRawIntBits(1.0F) << 32 | Float.floatToRawIntBits(1.0F) & 0xffffffffL, 5.0F), 0, 0L,
                null, null, 16769022);
    }
}
