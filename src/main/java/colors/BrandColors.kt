package colors

import androidx.compose.ui.graphics.Color

/**
 * The border colours of a radio option (quiz.radio.drawRadioOption), selected or not, on a light
 * or dark theme (placeholder values).
 */
object BrandColors {
    val selectedLight = Color(0xFF1A73E8)
    val selectedDark = Color(0xFF8AB4F8)
    val unselectedLight = Color(0xFFBDBDBD)
    val unselectedDark = Color(0xFF5F6368)
}
