package app.comic.store

import android.graphics.drawable.Drawable
import app.homepage.HomepageViewImage
import nl.garnolin.donaldduck.components.cards.DuckItemCard

/**
 * A callback whose behaviour [kind] picks. Kind 29 (HomepageAdapter.bindCard): a card's image
 * failed to load, so the card shows no image (its shimmer stops). The other kinds come with the
 * classes that build them.
 */
class ViewActionHandler(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        when (kind) {
            29 -> {
                target as DuckItemCard
                argument as HomepageViewImage
                target.setImage(null as Drawable?)
            }
            else -> throw AssertionError(kind)
        }
    }
}
