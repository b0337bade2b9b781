/*
 * Builds content for a BoxWithConstraints that draws a solid rectangle of the given color over the
 * full height, only as wide as a fraction of the available width.
 */
package app.playerui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity

/**
 * The width is constrained times maxWidth in pixels, cut down by toInt and then turned into dp;
 * for example, 1080 px and 0.5 give 540 px.
 */
internal fun ConstrainedBackground(constrained: Float, color: Color): @Composable BoxWithConstraintsScope.() -> Unit =
    {
        val maxLandscapeWidthPx = (constraints.maxWidth * constrained).toInt()
        val maxLandscapeWidthDp = with(LocalDensity.current) { maxLandscapeWidthPx.toDp() }
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(maxLandscapeWidthDp)
                .background(
                    color = color,
                    shape = RectangleShape,
                ),
        )
    }
