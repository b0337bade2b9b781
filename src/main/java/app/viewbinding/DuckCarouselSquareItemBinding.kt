package app.viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R

/**
 * The views of layout duck_carousel_square_item (a carousel item, as CarouselAdapter binds it): its
 * root, the item's picture and its title. Used by the adapter.
 */
class DuckCarouselSquareItemBinding(val root: ConstraintLayout, val squareImage: ShapeableImageView, val title: DuckTextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DuckCarouselSquareItemBinding {
            val view = inflater.inflate(R.layout.duck_carousel_square_item, parent, attachToParent)
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return DuckCarouselSquareItemBinding(view as ConstraintLayout, find(R.id.square_image), find(R.id.title))
        }
    }
}
