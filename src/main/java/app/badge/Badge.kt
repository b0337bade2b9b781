package app.badge

import androidx.compose.ui.graphics.Shape

/**
 * Used by PlayableScreen, which draws a playable's progress
 * under the mini player as a ContentBadge in this badge's [style].
 */
class Badge(val style: Style) {
    /** The badge's [label] (read to accessibility services) and the shape its bar is clipped to. */
    class Style(val label: String, val clipShape: Shape)
}
