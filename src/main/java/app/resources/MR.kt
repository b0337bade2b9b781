package app.resources

import dev.icerock.moko.resources.StringResource
import nl.garnolin.mcdpg.amalia.audio.playback.R

/**
 * The shared resources class that the moko-resources plugin generates (not run here), with the
 * strings that the code names (app.audio.player.AudioControlsContent).
 */
object MR {
    object strings {
        val generic_close_title = StringResource(R.string.generic_close_title)
        val generic_share = StringResource(R.string.generic_share)
    }
}
