package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

// Modifiers of app.image.ThumbnailContent.

/** Clickable when there is an action. */
fun Modifier.actionClickable(action: (() -> Unit)?): Modifier =
    if (action == null) this else clickable(onClick = action)

/** A loading placeholder: a plain grey shape, the rectangle when none is given. */
fun Modifier.loadingPlaceholder(shape: Shape?): Modifier =
    background(Color.LightGray, shape ?: RectangleShape)
