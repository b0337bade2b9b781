/*
 * Entry point for a profile thumbnail. It only works out whether image is a Loading resource and
 * hands everything else to ThumbnailContent. The JvmName annotation fixes the generated class name
 * to ThumbnailKt.
 */
@file:JvmName("ThumbnailKt")

package app.profile4

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import data.Resource
import nl.garnolin.donaldduck.style.R
import profile.Profile
import result.Loading

@Composable
internal fun Thumbnail(
    onClick: () -> Unit,
    visible: Boolean,
    editable: Boolean,
    modifier: Modifier,
    image: Resource<Profile>,
    showCaption: Boolean = true,
    fallbackPainter: Painter = painterResource(R.drawable.thumbnail_fallback_image),
) {
    // Switching between Loading and any other resource crossfades the skeleton and the image,
    // while other changes to image recompose without a fade.
    Crossfade(targetState = image is Loading<*>) { loading ->
        ThumbnailContent(
            modifier = modifier,
            visible = visible,
            showCaption = showCaption,
            onClick = onClick,
            image = image,
            fallbackPainter = fallbackPainter,
            editable = editable,
            loading = loading,
        )
    }
}
