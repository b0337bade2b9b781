package nl.garnolin.donaldduck.style.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import nl.garnolin.donaldduck.components.reading.utilities.DuckTouchImageView
import nl.garnolin.donaldduck.components.reading.utilities.DuckOverlayView
import nl.garnolin.donaldduck.style.R

/**
 * The views of layout duck_differences_view (merged into DuckDifferencesImageView): the zoomable
 * drawing, the border shown over it while its zoom is locked, and the overlay on which the found
 * differences are drawn. Written by hand in place of a generated binding.
 */
class DuckDifferencesViewBinding(
    val root: ViewGroup,
    val differencesView: DuckTouchImageView,
    val borderOverlay: View,
    val overlayView: DuckOverlayView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): DuckDifferencesViewBinding {
            inflater.inflate(R.layout.duck_differences_view, parent)
            fun <T : View> find(id: Int): T = parent.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
            return DuckDifferencesViewBinding(parent, find(R.id.differences_view), find(R.id.border_overlay), find(R.id.overlay_view))
        }
    }
}
