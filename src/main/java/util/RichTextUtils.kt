package util

import android.content.Context

object RichTextUtils {
    /** A tablet: a screen whose smallest side is at least 600dp. */
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
