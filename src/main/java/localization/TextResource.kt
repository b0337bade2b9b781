package localization

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import ui.text.DebugValue

/**
 * Held nowhere in the first commit; written from its caller (app.player.audio's
 * RemainingDurationText, which passes the composer by hand): a text as shown, empty when there is
 * none.
 */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
fun textResource(text: DebugValue, composer: Composer): String = text.get(composer.consume(LocalContext) as Context)
