package com.pellatix.temptationsdk.viewEngine.model

import android.graphics.Typeface

/**
 * Font.androidFontStyle is matched to these names exactly, including the underscore in
 * bold_italic.
 */
internal enum class FontStyle(
    val style: Int
) {
    italic(Typeface.ITALIC),
    bold_italic(Typeface.BOLD_ITALIC),
    normal(Typeface.NORMAL),
    bold(Typeface.BOLD)
}
