/*
 * Fades a single-color panel in or out as visible changes.
 */
package app.util3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun AnimatedPanel(
    visible: Boolean,
    color: Color,
    modifier: Modifier
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // A fresh Modifier is used here so the caller's modifier applies only to the animated
        // container, which this Box fills with color.
        Box(modifier = Modifier.fillMaxSize().background(color))
    }
}
