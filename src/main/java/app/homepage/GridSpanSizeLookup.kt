package app.homepage

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.theme4.HomeItem
import app.theme4.HomeItemWrapper
import nl.garnolin.donaldduck.domain.homepage.Type
import nl.garnolin.donaldduck.presentation.R

class GridSpanSizeLookup(
    val context: Context,
    val type: Type,
    val itemsProvider: () -> List<HomeItem>?,
) : GridLayoutManager.SpanSizeLookup() {

    // Tiles (Tile) take a single column; other items, and positions without an item on discover or sub pages, span a full row.
    override fun getSpanSize(position: Int): Int {
        // A negative or past-the-end position, or a null list, counts as having no item, so the
        // list is never indexed out of range.
        return itemsProvider()?.takeIf { position < it.size && position >= 0 }?.let {
            if ((it[position] as? HomeItemWrapper)?.item is Tile) 1 else context.resources.getInteger(R.integer.homepage_primary_tiles_per_row)
        } ?: if (type.isDiscover || type.isSubPage) {
            context.resources.getInteger(R.integer.homepage_primary_tiles_per_row)
        } else 1
    }
}
