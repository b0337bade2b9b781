package app.theme4

import app.ui.ThemeProvider
import kw.ComicLabel

/** A badge's provider of a filter item's [label] (used by x60.ZenmeLinItemContent). */
data class ItemContent(private val label: ComicLabel) : ThemeProvider {
    override fun get(): ComicLabel = label
}
