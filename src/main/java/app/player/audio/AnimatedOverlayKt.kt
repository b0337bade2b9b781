package app.player.audio

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import app.model.Marker
import app.model.SeriesNameClickLabel
import app.model.TitleClickLabel
import nl.garnolin.donaldduck.R

/**
 * Held nowhere in the first commit as `app.util3.AnimatedOverlayKt`; written here from its caller
 * (CurrentAudioInfoKt's rows, which pass the composer by hand): the text of a click label key, from
 * the app's resources. app.util3's resolveKeyText gives the queue sheet's keys, not these.
 */
object AnimatedOverlayKt {
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun resolveKeyText(key: Marker, composer: Composer): String {
        val context = composer.consume(LocalContext) as Context
        return context.getString(
            when (key) {
                TitleClickLabel.instance -> R.string.audio_title_click_label
                SeriesNameClickLabel.instance -> R.string.audio_series_name_click_label
                else -> throw IllegalArgumentException("No text for $key")
            }
        )
    }
}
