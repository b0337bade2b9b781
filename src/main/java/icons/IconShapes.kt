package icons

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

/** An icon's shape (app.util3's shape). */
object IconShapes {
    val instance: Shape = CircleShape
}
