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

    // The first commit's ColorPalette.java values (waiting); its Java reader (app.colors.PostViewColors)
    // reads the packed longs through the static getters.
    @JvmStatic @get:JvmName("getColorWhite") val colorWhite = Color(0xFFFFFFFF)
    val colorSnow = Color(0xFFE6E8EF)
    val colorMist = Color(0xFFF3F4F7)
    @JvmStatic @get:JvmName("getColorGraphite") val colorGraphite = Color(0xFF1B1D21)
    val colorPewter = Color(0xFF494A4D)
    @JvmStatic @get:JvmName("getColorSteel") val colorSteel = Color(0xFF8D8E90)
    val colorAsh = Color(0xFF5DA133)
    val colorSilver = Color(0xFFD20019)
}
