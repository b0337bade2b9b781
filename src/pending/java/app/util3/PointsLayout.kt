/*
 * Shows a points view inside a rounded Surface filled with the theme background. Selection state
 * lives in a PointsState that survives recreation through its Saver. The selected point is derived
 * from that state and the current points, and both go to PointsContent with the coroutine scope
 * and callbacks. objectsEqual is a null-aware equality helper.
 */
package app.util3

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import app.model.PointList
import app.points.PointsState
import app.style.themeColors
import nl.garnolin.donaldduck.compose.placeholder.placeholderPainter

@Composable
fun PointsPlaceholderBox(
    imageUrl: String,
    points: PointList,
    modifier: Modifier,
    cornerRadius: Dp,
    onPointClick: (Int) -> Unit,
    onClick: () -> Unit,
    contentScale: ContentScale = ContentScale.Crop,
    placeholder: Painter = placeholderPainter(),
    error: Painter = placeholderPainter()
) {
    // The Saver restores this state after activity or process recreation instead of starting with
    // a fresh PointsState.
    val state = rememberSaveable(saver = PointsState.Saver) { PointsState() }
    // The scope is cancelled when this composable leaves the composition, so work launched in
    // PointsContent ends with it.
    val scope = rememberCoroutineScope()
    // Keyed on state and points, so a new PointsState or points list rebuilds the derived value. Reads inside selectedPoint
    // trigger recomputation only when they change.
    val selectedPoint = remember(state, points) {
        derivedStateOf { state.selectedPoint(points) }
    }
    val backgroundColor = themeColors().background
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius),
        color = backgroundColor
    ) {
        // Arguments are passed by position, so their order must match PointsContent's parameter
        // order.
        PointsContent(
            state, onPointClick, scope, imageUrl, contentScale,
            placeholder, onClick, error, points, selectedPoint
        )
    }
}

/**
 * The same reference, including two nulls, is equal. Otherwise a null first is unequal, and
 * anything else falls back to equals. objectsEqual(null, null) is true; objectsEqual(null, "a") is
 * false.
 */
fun objectsEqual(first: Any?, second: Any?): Boolean {
    if (first !== second) {
        return first != null && first == second
    }
    return true
}
