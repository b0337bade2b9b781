package app.ui.rating

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

/**
 * Used by the quest screen, which shows a rating that can't be edited: five stars of [starSize],
 * the first [rating] (rounded) filled.
 */
@Composable
fun RatingBar(rating: Float, modifier: Modifier, isEditable: Boolean, starSize: Dp) {
    val filled = Math.round(rating)
    Row(modifier) {
        repeat(5) { Text(if (it < filled) "★" else "☆", fontSize = starSize.value.sp) }
    }
}
