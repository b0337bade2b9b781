package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The audio player's theme, which the screen's host provides (app.player.audio.AudioControlButton
 * tints its icon with `LocalAudioTheme.current.colors.primary`).
 */
class AudioTheme(val colors: ColorScheme)

val LocalAudioTheme = staticCompositionLocalOf<AudioTheme> { error("No LocalAudioTheme provided") }
