package imagemodifiers

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * Held nowhere in the first commit; written from its callers (app.util3.EditionComposables' card
 * images, editions.EditionYearList's year covers): a cover's corners, slightly rounded.
 */
fun Modifier.coverImage(): Modifier = clip(RoundedCornerShape(4.dp))
