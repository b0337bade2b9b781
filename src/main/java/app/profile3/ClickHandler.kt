/*
 * Forwards a tile click to the homepage adapter's imageLoaderFactory as a ClickTile, which holds
 * the tapped Tile and the image view it was drawn in. Both branches read the adapter from first
 * and the Tile from second, and differ only in what third holds.
 */
package app.profile3

import android.view.View
import app.homepage.ClickTile
import app.homepage.HomepageAdapter
import app.homepage.Tile
import app.homepage.ThemeViewHolder
import nl.garnolin.donaldduck.components.cards.tile.DuckTileCard

// Click listener shared by several views; id selects which action runs on the three captured values.
public class ClickHandler(
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val id: Int,
) : View.OnClickListener {
    public override fun onClick(v: View) {
        when (this.id) {
            // Id 5 expects a ThemeViewHolder as third and uses its itemTileImage. Any other id
            // expects a DuckTileCard, and a value of the wrong type throws ClassCastException when
            // the view is clicked.
            5 -> {
                val adapter: HomepageAdapter = this.first as HomepageAdapter
                val item: Tile = this.second as Tile
                val holder: ThemeViewHolder = this.third as ThemeViewHolder
                adapter.imageLoaderFactory.invoke(ClickTile(item, holder.binding.itemTileImage))
            }
            else -> {
                val adapter: HomepageAdapter = this.first as HomepageAdapter
                val item: Tile = this.second as Tile
                val card: DuckTileCard = this.third as DuckTileCard
                adapter.imageLoaderFactory.invoke(ClickTile(item, card.imageView))
            }
        }
    }
}
