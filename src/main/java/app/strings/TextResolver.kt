package app.strings

import android.content.Context
import app.model.AudioNetworkMarker
import app.model.DurationValue
import app.model.Hours
import app.model.Minutes
import app.model.Seconds
import app.model.Marker
import app.model.OptionSetI
import nl.garnolin.donaldduck.R

/**
 * Used by the overlay gate's failure toast, amalia.auth.gate.AuthGateFlow: the audio SDK's texts by
 * marker, from the app's resources.
 */
class TextResolver(private val context: Context) {
    /** The message for an error [marker]: the network's, or the generic one for any other. */
    fun messageFor(marker: Marker): String = context.getString(
        if (marker == AudioNetworkMarker) R.string.audio_error_network else R.string.audio_error_generic
    )

    /**
     * Used by FlagFormatter's parts, joined as a duration's spoken text: one part, e.g. "2
     * minuten".
     */
    fun format(value: DurationValue): String = when (value) {
        is Hours -> context.resources.getQuantityString(R.plurals.audio_duration_hours, value.value, value.value)
        is Minutes -> context.resources.getQuantityString(R.plurals.audio_duration_minutes, value.value, value.value)
        else -> (value as Seconds).value.let { context.resources.getQuantityString(R.plurals.audio_duration_seconds, it, it) }
    }

    /**
     * Used by the podcast view model's first title, while the podcast loads: the text of a podcast
     * key. OptionSetI's 23rd variant is taken as the loading podcast's key, the 23rd of its keys in
     * the order of the SDK's text table (app/strings FeatureFlagLambda, waiting).
     */
    fun describe(marker: Marker): String =
        if (marker === OptionSetI.variant23) context.getString(R.string.audio_podcast_loading) else messageFor(marker)
}
