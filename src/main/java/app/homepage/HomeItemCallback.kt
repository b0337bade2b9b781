/*
 * Gives DiffUtil the identity and content checks for lists of home items, so a RecyclerView
 * adapter can tell moved or changed entries from added and removed ones.
 */
package app.homepage

import app.theme4.HomeItem
import app.theme4.HomeItemWrapper
import androidx.recyclerview.widget.DiffUtil.ItemCallback

/**
 * Wrapped cards match by id, wrapped carousels and tiles by title, other wrapped
 * items by equality; unwrapped home items only match themselves.
 */
internal object HomeItemCallback : ItemCallback<HomeItem>() {

    override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
        // Unwrapped items are compared by reference, not equality, so two equal but distinct
        // unwrapped items count as different items.
        return if (oldItem !is HomeItemWrapper || newItem !is HomeItemWrapper) {
            oldItem === newItem
        } else {
            // Each typed branch needs both wrapped items to be of the same kind; a card paired
            // with a carousel, for example, falls through to plain equality.
            when {
                oldItem.item is HomeCard && newItem.item is HomeCard -> {
                    val oldCard = oldItem.item as HomeCard
                    val newCard = newItem.item as HomeCard
                    oldCard.id() == newCard.id()
                }
                oldItem.item is Carousel && newItem.item is Carousel -> {
                    val oldCarousel = oldItem.item as Carousel
                    val newCarousel = newItem.item as Carousel
                    oldCarousel.title == newCarousel.title
                }
                oldItem.item is Tile && newItem.item is Tile -> {
                    val oldTile = oldItem.item as Tile
                    val newTile = newItem.item as Tile
                    oldTile.title == newTile.title
                }
                else -> oldItem.item == newItem.item
            }
        }
    }

    /**
     * Content uses full equality of the home items, so a card with the same id but changed fields
     * counts as changed and is rebound.
     */
    override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
        return oldItem == newItem
    }
}
