package app.viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import nl.garnolin.donaldduck.presentation.R

/**
 * Layout duck_carousel_square_item_shimmer: the placeholder of a square carousel item while the
 * carousel loads (CarouselAdapter's shimmer row; nothing is bound). Used by the adapter.
 */
class DuckCarouselSquareItemShimmerBinding(val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DuckCarouselSquareItemShimmerBinding(inflater.inflate(R.layout.duck_carousel_square_item_shimmer, parent, attachToParent))
    }
}
