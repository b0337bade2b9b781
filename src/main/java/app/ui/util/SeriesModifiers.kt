package app.ui.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import nl.garnolin.donaldduck.R

// Used by app.series.ui's SeriesContent.

/** A click with no ripple shown. */
fun Modifier.clickableWithoutRipple(onClick: () -> Unit): Modifier = composed {
    clickable(remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}

/** The picture shown where artwork fails to load; [size] is its size class (one placeholder serves all). */
@Composable
fun artworkPlaceholderPainter(size: Int): Painter = painterResource(R.drawable.mcdpg_artwork_placeholder)
