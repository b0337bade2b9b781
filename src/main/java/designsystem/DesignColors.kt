package designsystem

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * The screen colours that the cookie information title and tags read, taken from the app's
 * Material colour scheme.
 */
class DesignColors(val text: TextColors, val tag: TagColors) {
    class TextColors(val accent: Color)
    class TagColors(val background: Color, val content: Color)
}

@Composable
@ReadOnlyComposable
fun colors(): DesignColors {
    val scheme = MaterialTheme.colorScheme
    return DesignColors(
        DesignColors.TextColors(scheme.primary),
        DesignColors.TagColors(scheme.secondaryContainer, scheme.onSecondaryContainer),
    )
}
