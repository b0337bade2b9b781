package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * The app's named colours, with only those its build's callers read. Held nowhere in the first
 * commit; written from app.compose.PromptDialog (the accent marks picked days, LevelZero the text
 * on it).
 */
object ColorPalette {
    val LevelZero = Color(0xFF000000)
    val Accent = Color(0xFFFFC800)
    val colorInk = Color(0xFF0055B9) // the first commit's ColorPalette.java value (4278219705), which app.ui4.ExpandableText reads
}
