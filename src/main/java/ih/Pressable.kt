package ih

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/** Clickable with [onClick] when there is one, as it is without (app/profile/ui's header). */
fun Modifier.pressable(interactionSource: MutableInteractionSource?, onClick: (() -> Unit)?): Modifier =
    if (onClick == null) this else clickable(interactionSource, null, onClick = onClick)
