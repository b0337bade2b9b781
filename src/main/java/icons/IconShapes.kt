package icons

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

/** Held nowhere in the first commit; written from its one line (app.util3's shape): an icon's shape. */
object IconShapes {
    val instance: Shape = CircleShape
}
