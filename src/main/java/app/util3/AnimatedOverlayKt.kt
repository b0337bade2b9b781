package app.util3

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import app.model.Marker

/**
 * Used by CurrentAudioInfoKt's rows, which pass the composer by hand: the text of a text key, from
 * the same table as resolveKeyText.
 */
object AnimatedOverlayKt {
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun resolveKeyText(key: Marker, composer: Composer): String =
        (composer.consume(LocalContext) as Context).getString(keyTextRes(key))
}
