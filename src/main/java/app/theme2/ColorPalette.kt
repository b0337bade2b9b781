@file:Suppress("INAPPLICABLE_JVM_FIELD") // Java readers (app.colors.PostViewColors) read the members as packed long fields
package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * The app's named colours, with only those its callers read. Used by app.compose.PromptDialog (the
 * accent marks picked days, LevelZero the text on it).
 */
object ColorPalette {
    val LevelZero = Color(0xFF000000)
    val Accent = Color(0xFFFFC800)
    val colorInk = Color(0xFF0055B9) // the ColorPalette.java value (4278219705), which app.ui4.ExpandableText reads

    // The ColorPalette.java values (waiting), fields to its Java readers.
    @JvmField val colorWhite = Color(0xFFFFFFFF)
    @JvmField val colorSnow = Color(0xFFE6E8EF)
    @JvmField val colorMist = Color(0xFFF3F4F7)
    @JvmField val colorGraphite = Color(0xFF1B1D21)
    @JvmField val colorPewter = Color(0xFF494A4D)
    @JvmField val colorSteel = Color(0xFF8D8E90)
    @JvmField val colorAsh = Color(0xFF5DA133)
    @JvmField val colorSilver = Color(0xFFD20019)
}
