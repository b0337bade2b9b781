package app.theme

import androidx.annotation.DrawableRes
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.donaldduck.R

/**
 * Used by app.util3's MiniPlayer, and MiniPlayerContent, which reads it and uses nothing of it: the
 * mini player's theme, its text and icon colours, its icons (play/pause, the marks of an indefinite
 * and a finite progress) and its buttons' text style.
 */
class AppThemeSpec(val colors: Colors, val icons: Icons, val typography: Typography) {
    class Colors(val text: Color, val icon: Color)

    class Icons(
        @DrawableRes val playPause: Int,
        @DrawableRes val progressIndefinite: Int,
        @DrawableRes val progressFinite: Int,
    )

    class Typography(val button: TextStyle)
}

/** The mini player's theme; no file provides one, so it is this default. */
val LocalAppTheme = staticCompositionLocalOf {
    AppThemeSpec(
        AppThemeSpec.Colors(text = Color(0xFF1C1B1F), icon = Color(0xFF1C1B1F)),
        AppThemeSpec.Icons(
            R.drawable.mcdpg_current_audio_control_play,
            R.drawable.mini_player_progress,
            R.drawable.mini_player_progress,
        ),
        AppThemeSpec.Typography(TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)),
    )
}
