package textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * A text field with a [label], a [hint] while empty, an [error] shown under it, and a clear button
 * while it holds text (clearing sends an empty value to [onValueChange]). With [onClick] the field
 * is read-only and a tap runs it (as the birthday field opens its picker). Used by the profile edit
 * form.
 */
@Composable
fun ClearableTextField(
    modifier: Modifier,
    value: String,
    hint: String,
    label: String,
    error: String? = null,
    onValueChange: (String) -> Unit,
    onClick: (() -> Unit)? = null,
) {
    val interactions = remember { MutableInteractionSource() }
    if (onClick != null) {
        LaunchedEffect(interactions) {
            interactions.interactions.collect { if (it is PressInteraction.Release) onClick() }
        }
    }
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = onClick != null,
        label = { Text(label) },
        placeholder = { Text(hint) },
        isError = error != null,
        supportingText = error?.let { { Text(it) } },
        singleLine = true,
        interactionSource = interactions,
        trailingIcon = if (value.isNotEmpty()) {
            { IconButton(onClick = { onValueChange("") }) { Icon(Icons.Filled.Clear, contentDescription = null) } }
        } else null,
    )
}
