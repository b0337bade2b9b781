package app.ui.typography;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import app.theme.AppTypography;

/** The app's title style (app.dispatch.ScreenLambda), the toolbar's (AppTypography). */
public final class Typography {
    public static TextStyle title(Composer composer) {
        return AppTypography.INSTANCE.title(composer, 0);
    }
}
