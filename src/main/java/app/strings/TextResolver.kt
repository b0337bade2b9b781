package app.strings

import android.content.Context
import app.model.AudioNetworkMarker
import app.model.Marker
import nl.garnolin.donaldduck.R

/**
 * Held nowhere in the first commit; written from its caller (the overlay gate's failure toast,
 * amalia.auth.gate.AuthGateFlow): the audio SDK's texts by marker, from the app's resources.
 */
class TextResolver(private val context: Context) {
    /** The message for an error [marker]: the network's, or the generic one for any other. */
    fun messageFor(marker: Marker): String = context.getString(
        if (marker == AudioNetworkMarker) R.string.audio_error_network else R.string.audio_error_generic
    )
}
