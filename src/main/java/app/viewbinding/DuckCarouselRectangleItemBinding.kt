package app.viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import nl.garnolin.donaldduck.components.DuckOverviewCard
import nl.garnolin.donaldduck.components.reading.ReadingProgressBar
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R

/**
 * The views of layout duck_carousel_rectangle_item (a rectangle carousel item, as CarouselAdapter
 * binds it): its root, the item's overview card, its reading progress and its title.
 * (viewbinding.OverviewCardBinding is another version of it.)
 */
class DuckCarouselRectangleItemBinding(
    val root: ConstraintLayout,
    val rectangleImage: DuckOverviewCard,
    val progress: ReadingProgressBar,
    val title: DuckTextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DuckCarouselRectangleItemBinding {
            val view = inflater.inflate(R.layout.duck_carousel_rectangle_item, parent, attachToParent)
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return DuckCarouselRectangleItemBinding(view as ConstraintLayout, find(R.id.rectangle_image), find(R.id.progress), find(R.id.title))
        }
    }
}
