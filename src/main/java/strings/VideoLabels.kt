package strings

import nl.garnolin.donaldduck.R
import ui.text.DebugValue
import ui.text.StringResource

// Held nowhere in the first commit; written from their caller (app.player.audio's
// VodcastVideoToggle): the labels of the vodcast's video toggle, from the app's resources.

val EnableVideoLabel: DebugValue = StringResource(R.string.audio_enable_video)

val DisableVideoLabel: DebugValue = StringResource(R.string.audio_disable_video)
