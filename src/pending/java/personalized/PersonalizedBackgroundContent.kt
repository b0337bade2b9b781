/*
 * Renders one home section as a Compose call. When showBackground is set, the section sits on a
 * full-size background image. The section's primary button is recoloured with the accent colour
 * when one is available. All inputs are fixed at construction, and invoke draws the image first,
 * then the section on top inside one Box.
 */
package personalized

import accent.CacheEntryMeta
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import button.ButtonStyle
import app.image.PlaceholderImage
import nl.garnolin.donaldduck.domain.background.BackgroundItem
import screen.render
import zv.DuckTheme

class PersonalizedBackgroundContent(
    private val showBackground: Boolean,
    private val backgroundUrl: String?,
    private val backgroundItem: MutableState<BackgroundItem?>?,
    private val sectionState: DuckTheme,
    private val highlighted: Boolean,
    private val accentColorState: State<CacheEntryMeta?>,
    private val modifier: Modifier,
    private val expanded: Boolean,
    private val visible: Boolean,
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit,
    private val shape: ComposableLambda,
    private val onSelect: (Int) -> Unit,
    private val clickable: Boolean,
    private val innerShape: ComposableLambda,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            if (showBackground) {
                // An explicit backgroundUrl wins over the item's imageUrl. When both are null the
                // image gets a null url and the "background_unset" test tag.
                val url = backgroundUrl ?: backgroundItem?.value?.imageUrl
                // The placeholder and error painters are transparent, so nothing shows while
                // loading or after a failed load.
                PlaceholderImage(
                    url = url,
                    modifier = Modifier.fillMaxSize().testTag(if (url == null) "background_unset" else "background_set"),
                    contentScale = ContentScale.Crop,
                    placeholder = ColorPainter(Color.Transparent),
                    error = ColorPainter(Color.Transparent),
                )
            }
            // With no accent entry, or a null colour for this highlight state, the button keeps
            // its plain style.
            val colorResource = accentColorState.value?.colorFor(highlighted)
            val buttonStyle = if (highlighted) ButtonStyle.Highlighted else ButtonStyle.Default
            // This local copy shadows the constructor's sectionState and changes only
            // primaryButton, setting border and selected to the same accent colour.
            val sectionState = sectionState.copy(
                primaryButton = if (colorResource != null) {
                    buttonStyle.copy(
                        border = Color(colorResource),
                        selected = Color(colorResource),
                    )
                } else {
                    buttonStyle
                },
            )
            // The base colour is transparent when a background image is shown, so the image shows
            // through. Otherwise the theme's surface colour is used.
            render(
                modifier = modifier,
                highlighted = highlighted,
                expanded = expanded,
                visible = visible,
                sectionState = sectionState,
                onPrimary = onPrimary,
                onSecondary = onSecondary,
                baseColor = if (showBackground) Color.Transparent else sectionState.surface,
                shape = shape,
                onSelect = onSelect,
                clickable = clickable,
                innerShape = innerShape,
            )
        }
    }
}
