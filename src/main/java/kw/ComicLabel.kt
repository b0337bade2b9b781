package kw

import image.Style

/** A badge's picture and name (held nowhere; written from x60.ZenmeLinItemContent, which makes one of each filter item). */
data class ComicLabel(val image: Style, val name: String?)
