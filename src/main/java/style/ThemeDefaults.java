package style;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

/**
 * The text style a badge's name takes when none is given, the text style of where it shows (used by
 * the badges of app/profile/ui, which call it in compiled form with their composer).
 */
public final class ThemeDefaults {
    public static TextStyle rememberDefaults(Composer composer) {
        return (TextStyle) composer.consume(TextKt.getLocalTextStyle());
    }
}
