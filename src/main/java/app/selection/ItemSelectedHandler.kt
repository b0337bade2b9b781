package app.selection

import android.view.View
import android.widget.ImageView
import app.homepage.Carousel
import app.homepage.ClickCarouselItem
import app.homepage.HomepageAdapter
import app.puzzle3.DuckCarouselViewItem
import listeners.ItemSelectedListener

/**
 * An item selected in a homepage carousel (kind 19): handed to the adapter's interaction callback
 * as [ClickCarouselItem] with the carousel, the item and its image view (the item's image, or the
 * item view's first image). Used by the adapter's carousel row.
 */
class ItemSelectedHandler(
    private val adapter: HomepageAdapter,
    private val carousel: Carousel,
    private val kind: Int,
) : ItemSelectedListener {
    override fun invoke(item: Any?, view: Any?) {
        when (kind) {
            19 -> adapter.imageLoaderFactory(
                ClickCarouselItem(carousel, item as DuckCarouselViewItem, view as? ImageView ?: (view as View).firstImage()!!)
            )
            else -> throw AssertionError(kind)
        }
    }

    private fun View.firstImage(): ImageView? = when (this) {
        is ImageView -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstImage() }
        else -> null
    }
}
