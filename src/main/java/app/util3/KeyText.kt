package app.util3

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.model.Marker
import app.model.OptionSetD
import app.model.OptionSetI
import nl.garnolin.donaldduck.R
import strings.QueueStrings

/**
 * Held nowhere in the first commit; written from its callers (the queue sheet,
 * audio.playback.queue): the text of a text key, from the app's resources.
 */
@Composable
fun resolveKeyText(key: Marker): String = stringResource(
    when (key) {
        OptionSetD.queueItemClickLabel -> R.string.audio_queue_item_click_label
        OptionSetI.premiumIconDescription -> R.string.audio_queue_premium_icon_description
        QueueStrings.currentItemHeader -> R.string.audio_queue_current_item_header
        QueueStrings.upcomingHeader -> R.string.audio_queue_upcoming_header
        else -> throw IllegalArgumentException("No text for $key")
    }
)
