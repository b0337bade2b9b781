package app.ui

import kw.ComicLabel

/**
 * What a badge (app/profile/ui BadgeRow, BadgeSimple) shows: its callers hand a filter item's label
 * in as x60.ZenmeLinItemContent's app.theme4.ItemContent, or nothing as
 * app.theme4.DefaultThemeProvider (the badge's placeholder).
 */
interface ThemeProvider {
    fun get(): ComicLabel?
}
