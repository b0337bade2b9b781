/*
 * Draws a thumbnail for an ImageValue source, picks the clip shape and aspect ratio from a
 * ThumbnailShape, and passes everything to ThumbnailContent. A Crossfade keyed on whether the
 * source is still a LoadingImageSource animates the change from placeholder to loaded image.
 */
package app.image

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import content.ImageValue

import loading.LoadingImageSource

import nl.garnolin.donaldduck.style.R

import shapes.ThumbnailShape

import theme.appColors
import theme.isLargeScreen

import ui.ImageSource

/**
 * By default the thumbnail starts in the loading state, is capped at 192.dp wide on large screens
 * or 156.dp otherwise, and uses the theme colors and fallback drawable.
 */
@Composable
@JvmName("Thumbnail")
fun Thumbnail(
    shape: ThumbnailShape,
    modifier: Modifier = Modifier,
    imageSource: ImageSource<ImageValue> = LoadingImageSource(),
    maxWidth: Dp = if (isLargeScreen()) 192.dp else 156.dp,
    borderColor: Color = appColors().thumbnail.border,
    fallbackPainter: Painter = painterResource(R.drawable.thumbnail_fallback_image),
) {
    val clipShape =
        when (shape) {
            ThumbnailShape.Circle -> CircleShape
            ThumbnailShape.Rounded -> RoundedCornerShape(8.dp)
            ThumbnailShape.Rectangle -> RectangleShape
        }

    // Rectangular thumbnails are portrait, the other shapes are square.
    val aspectRatio =
        when (shape) {
            // At the full 156.dp width this gives a height of about 224.6.dp.
            ThumbnailShape.Rectangle -> 0.6944444f
            else -> 1f
        }

    // Only the source's type sets the state, so swapping between two sources of the same kind does
    // not crossfade.
    Crossfade(targetState = imageSource is LoadingImageSource) { isLoading ->
        ThumbnailContent(
            isLoading = isLoading,
            modifier = modifier,
            imageSource = imageSource,
            aspectRatio = aspectRatio,
            maxWidth = maxWidth,
            shape = clipShape,
            borderColor = borderColor,
            fallbackPainter = fallbackPainter,
        )
    }
}
