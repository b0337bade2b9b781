/*
 * Text passes only the style, modifier and text on to AppText, with both masks at zero; its three
 * booleans, its int and its own masks are ignored.
 */
package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

/** The screens' text (app.dispatch.ScreenLambda), in its compiled form. */
public final class CommonUi {
    public static void Text(TextStyle style, Modifier modifier, String text, boolean a, boolean b, boolean c, int d, Composer composer, int changed, int defaults) {
        components.AppTextKt.AppText(style, modifier, text, composer, 0, 0);
    }
}
