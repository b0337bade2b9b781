package app.markers

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.painter.Painter
import app.compose.MarkerBadge
import app.image.ImageSource

// Made by achievements.ui.ResultContent and read by app.compose.StripViewItem.

/** A marker on the strip: its item's id, its area, its image and its badge. */
data class Marker(val id: String, val rect: Rect, val image: MarkerImage, val badge: MarkerBadge)

/** A marker's image: the item's picture and the icon shown until (or where) it has none. */
data class MarkerImage(val source: ImageSource, val icon: Painter)

/** A badge with its number's text. */
data class NumberBadge(val number: String) : MarkerBadge

/** No badge. */
object NoBadge : MarkerBadge
