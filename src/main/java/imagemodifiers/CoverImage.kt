package imagemodifiers

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * A cover's corners, slightly rounded (app.util3.EditionComposables' card images,
 * editions.EditionYearList's year covers).
 */
fun Modifier.coverImage(): Modifier = clip(RoundedCornerShape(4.dp))
