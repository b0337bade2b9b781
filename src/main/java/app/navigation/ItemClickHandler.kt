package app.navigation

import android.view.View
import app.homepage.AnswerQa
import app.homepage.CardBlockState
import app.homepage.ClickTile
import app.homepage.ThemeViewHolder
import app.homepage.Tile
import nl.garnolin.donaldduck.components.cards.tile.DuckTileCard
import app.homepage.HomepageAdapter
import nl.garnolin.donaldduck.components.cards.DuckItemCard

/**
 * A click on a homepage row whose behaviour [kind] picks. Kind 6: a QA card (target the card's
 * state, argument its card view, extra the adapter) shows its answer and hands [AnswerQa] to the
 * adapter's interaction callback. Kind 7: a tile (target the adapter, argument the tile, extra
 * its card) hands [ClickTile] with the tile's image to the adapter's interaction callback. Kind 5: a
 * screen tile (extra its holder) likewise.
 */
class ItemClickHandler(
    private val target: Any?,
    private val argument: Any?,
    private val extra: Any?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            6 -> {
                val qa = target as CardBlockState
                (argument as DuckItemCard).binding.answer.visibility = View.VISIBLE
                (extra as HomepageAdapter).imageLoaderFactory(AnswerQa(qa.copy(isExpanded = true)))
            }
            5 -> {
                val tile = argument as Tile
                (target as HomepageAdapter).imageLoaderFactory(ClickTile(tile, (extra as ThemeViewHolder).binding.itemTileImage))
            }
            7 -> {
                val tile = argument as Tile
                (target as HomepageAdapter).imageLoaderFactory(ClickTile(tile, (extra as DuckTileCard).imageView))
            }
            else -> throw AssertionError(kind)
        }
    }
}
