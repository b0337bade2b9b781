@file:JvmName("ErrorViews")

package app.util3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import callbacks.ClickAction
import errors.CoverContent
import nl.garnolin.donaldduck.components.error.ErrorView

/**
 * Used by the puzzle overview's grid, which gives the error's content, made by errorstate's
 * createErrorView, its retry action, a modifier and false: the app's error view
 * (components.error.ErrorView) showing [error], whose button calls [onAction]. What [flag] stands
 * for the caller does not tell: it is taken and left unused.
 */
@Composable
fun ErrorContent(error: CoverContent, onAction: () -> Unit, modifier: Modifier, flag: Boolean = false) {
    AndroidView(
        factory = { ErrorView(it, null) },
        modifier = modifier,
        update = { view -> ErrorView.updateView(view, error, ClickAction { onAction() }) },
    )
}
