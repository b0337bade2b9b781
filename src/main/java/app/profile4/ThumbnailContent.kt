/*
 * Picks between a loading skeleton and the real profile image for one thumbnail, using the loading
 * flag it receives from Thumbnail.
 */
package app.profile4

import accessibility.accessibleLabel
import accessibility.loadingSemantics
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import data.Resource
import image.RemoteImage
import interaction.clickableItem
import profile.Profile
import shape.ShapeType
import text.AppText
import theme.isTablet
import typography.microTextStyle

@Composable
internal fun ThumbnailContent(
    modifier: Modifier,
    visible: Boolean,
    showCaption: Boolean,
    onClick: () -> Unit,
    image: Resource<Profile>,
    fallbackPainter: Painter,
    editable: Boolean,
    loading: Boolean,
) {
    // The loading branch ignores onClick, image, visible and editable. It shows only a bare
    // circular RemoteImage and, when showCaption is set, a caption in its loading state, with
    // loading semantics on the Column.
    if (loading) {
        Column(
            modifier = modifier
                .clickableItem()
                .loadingSemantics()
                .accessibleLabel(null),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            RemoteImage(
                shape = ShapeType.CIRCLE,
            )
            if (showCaption) {
                AppText(
                    modifier = Modifier.padding(
                        top = if (isTablet()) 16.dp else 8.dp,
                    ),
                    style = microTextStyle(),
                    loading = true,
                )
            }
        }
    } else {
        // Crossfade animates between the visible and hidden states. It passes its own selected
        // value down, so the outgoing and incoming copies of ProfileImageContent each render their
        // own state while they fade.
        Crossfade(targetState = visible) { selected ->
            ProfileImageContent(
                modifier = modifier,
                onClick = onClick,
                image = image,
                showCaption = showCaption,
                placeholder = fallbackPainter,
                editable = editable,
                visible = selected,
            )
        }
    }
}
