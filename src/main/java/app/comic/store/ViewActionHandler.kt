package app.comic.store

import android.graphics.drawable.Drawable
import androidx.sqlite.SQLiteConnection
import app.customization.CacheFileStore
import app.header.Header
import app.homepage.HomepageViewImage
import nl.garnolin.donaldduck.components.cards.DuckItemCard
import ui.debugheader.HeaderAdapter

/**
 * A callback whose behaviour [kind] picks. Kind 29 (HomepageAdapter.bindCard): a card's image
 * failed to load, so the card shows no image (its shimmer stops). Kind 27 (HeaderAdapter): a header
 * row's text changed. Kind 11 (BackgroundInsertLambda, run in a transaction): removes the
 * customization row of the profile id in [argument] on the connection it is given. The other kinds come with the classes that build them.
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
            27 -> {
                // A header row's value changed (HeaderAdapter): the adapter passes it on with its header.
                (target as HeaderAdapter).onItemValueChanged(argument as Header, error.toString())
            }
            11 -> {
                target as CacheFileStore
                PostQuery(argument as String, 11).invoke(error as SQLiteConnection)
            }
            else -> throw AssertionError(kind)
        }
    }
}
