package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import app.theme3.CurrentAudioTheme

/**
 * Used by renderPlayer and VideoPlayerScreen, which read `CurrentAudio.current.colors`: the player
 * screen's colours, which the screen's host provides.
 */
val CurrentAudio = staticCompositionLocalOf<CurrentAudioTheme> { error("No CurrentAudio provided") }
