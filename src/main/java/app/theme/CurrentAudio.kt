package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import app.theme3.CurrentAudioTheme

/**
 * Held nowhere in the first commit; written from its callers (renderPlayer, VideoPlayerScreen read
 * `CurrentAudio.current.colors`): the player screen's colours, which the screen's host provides.
 */
val CurrentAudio = staticCompositionLocalOf<CurrentAudioTheme> { error("No CurrentAudio provided") }
