package app.viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import nl.garnolin.donaldduck.presentation.R

/**
 * Layout duck_carousel_rectangle_item_shimmer: the placeholder of a rectangle carousel item while
 * the carousel loads (CarouselAdapter's shimmer row; nothing is bound). Used by the adapter.
 */
class DuckCarouselRectangleItemShimmerBinding(val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DuckCarouselRectangleItemShimmerBinding(inflater.inflate(R.layout.duck_carousel_rectangle_item_shimmer, parent, attachToParent))
    }
}
