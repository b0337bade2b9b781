package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage

/**
 * Used by the audio player screen (app.audio.player.renderPlayer; the comic cover of the same name
 * takes other arguments): the item's cover at [url], at least [minSize] and blurred by
 * [blurRadius], over [backgroundColor] (what shows while it loads or when it fails), with [content]
 * drawn on top of it.
 */
@Composable
fun CoverImage(
    url: String,
    modifier: Modifier,
    backgroundColor: Color,
    minSize: Dp,
    blurRadius: Dp,
    content: @Composable () -> Unit,
) {
    Box(modifier.background(backgroundColor)) {
        AsyncImage(
            model = url,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize().sizeIn(minWidth = minSize, minHeight = minSize).blur(blurRadius),
        )
        content()
    }
}
