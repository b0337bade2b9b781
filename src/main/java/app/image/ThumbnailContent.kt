/*
 * Lays out one thumbnail as a centered Column. While loading it gets a loading placeholder;
 * otherwise it is clickable with the current image's action. The image inside has a capped width,
 * takes its height from the aspect ratio, gets a shaped background and clip, and has a border only
 * once loaded.
 */
package app.image

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import content.ImageValue

import modifiers.actionClickable
import modifiers.loadingPlaceholder

import theme.appColors

import ui.ImageSource

@Composable
internal fun ThumbnailContent(
    isLoading: Boolean,
    modifier: Modifier,
    imageSource: ImageSource<ImageValue>,
    aspectRatio: Float,
    maxWidth: Dp,
    shape: Shape,
    borderColor: Color,
    fallbackPainter: Painter,
) {
    Column(
        modifier =
            modifier.then(
                if (isLoading) {
                    // Nothing is clickable while loading, so a placeholder cannot trigger an
                    // action.
                    Modifier.loadingPlaceholder(null)
                } else {
                    // current() may return null, and then a null action is passed on.
                    Modifier.actionClickable(action = imageSource.current()?.action)
                },
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The order matters: widthIn caps the width before fillMaxWidth, and aspectRatio then
        // takes the height from that width, so 192.dp wide at ratio 1f gives 192.dp tall.
        ThumbnailImage(
            model = imageSource.current()?.model,
            modifier =
                Modifier
                    .widthIn(max = maxWidth)
                    .fillMaxWidth()
                    .aspectRatio(aspectRatio)
                    .background(appColors().thumbnail.background, shape)
                    .clip(shape)
                    // Only a loaded thumbnail gets a border.
                    .then(if (!isLoading) Modifier.border(1.dp, borderColor, shape) else Modifier),
            isLoading = isLoading,
            fallbackPainter = fallbackPainter,
        )
    }
}
