package strings

import nl.garnolin.donaldduck.R
import ui.text.DebugValue
import ui.text.StringResource

// The labels of the vodcast's video toggle, from the app's resources (used by app.player.audio's
// VodcastVideoToggle).

val EnableVideoLabel: DebugValue = StringResource(R.string.audio_enable_video)

val DisableVideoLabel: DebugValue = StringResource(R.string.audio_disable_video)
