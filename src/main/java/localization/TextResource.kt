package localization

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import ui.text.DebugValue

/**
 * A text as shown, empty when there is none (app.player.audio's RemainingDurationText, which
 * passes the composer by hand).
 */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
fun textResource(text: DebugValue, composer: Composer): String = text.get(composer.consume(LocalContext))
