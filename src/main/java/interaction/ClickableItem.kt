package interaction

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * A tile that runs [onClick] when tapped; without one it takes no taps (the profile thumbnails and
 * add button, app.profile4).
 */
fun Modifier.clickableItem(onClick: (() -> Unit)? = null): Modifier =
    if (onClick == null) this else clickable(onClick = onClick)
