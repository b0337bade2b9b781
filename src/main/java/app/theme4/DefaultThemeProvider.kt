package app.theme4

import app.ui.ThemeProvider
import kw.ComicLabel

/**
 * A badge's provider when none is given (used by the badges' defaults): no label, so the badge
 * shows its placeholder.
 */
class DefaultThemeProvider : ThemeProvider {
    override fun get(): ComicLabel? = null
}
