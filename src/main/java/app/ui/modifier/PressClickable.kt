package app.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/**
 * A click without ripple, its presses going to [interactionSource] (used by the buttons' calls,
 * which show the press in their own colours).
 */
fun Modifier.pressClickable(interactionSource: MutableInteractionSource? = null, onClick: () -> Unit): Modifier =
    clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
