package kw

import image.Style

/** A badge's picture and name (x60.ZenmeLinItemContent makes one of each filter item). */
data class ComicLabel(val image: Style, val name: String?)
