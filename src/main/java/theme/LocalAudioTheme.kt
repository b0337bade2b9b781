package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Held nowhere in the first commit; written from its caller (app.player.audio.AudioControlButton
 * tints its icon with `LocalAudioTheme.current.colors.primary`): the audio player's theme, which
 * the screen's host provides.
 */
class AudioTheme(val colors: ColorScheme)

val LocalAudioTheme = staticCompositionLocalOf<AudioTheme> { error("No LocalAudioTheme provided") }
