package profile.debug.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.edition.ui.ItemRenderer
import kotlinx.collections.immutable.ImmutableList
import ui.grid.KeyLambda
import app.debugitems.DebugItem as DebugEntry

/**
 * One class serves as two different lambdas. The argument order of the secondary constructor
 * chosen decides the mode.
 */
class DebugGridContent private constructor(
    val mode: Int,
    val items: ImmutableList<DebugEntry>,
    val onItemSelected: (Int) -> Unit
) : Function1<Any?, Unit> {

    /**
     * Mode 0: fills a lazy grid with [items].
     */
    constructor(items: ImmutableList<DebugEntry>, onItemSelected: (Int) -> Unit) : this(0, items, onItemSelected)

    /**
     * Mode 1: reports the index of a picked entry to [onItemSelected].
     */
    constructor(onItemSelected: (Int) -> Unit, items: ImmutableList<DebugEntry>) : this(1, items, onItemSelected)

    /**
     * Executes the lambda logic based on the mode.
     */
    override fun invoke(p1: Any?) {
        // In mode 1, indexOf gives -1 for an entry not in [items], and that -1 reaches the
        // callback unchanged.
        when (mode) {
            // Mode 0: The scope is a LazyGridScope. We use it to define the items.
            0 -> (p1 as LazyGridScope).items(
                items.size,
                key = KeyLambda(8, items),
                itemContent = { ItemRenderer(items, DebugGridContent(onItemSelected, items), 5)(this, it) }
            )
            // Mode 1: The argument is an entry. We look up its index and call the callback.
            else -> onItemSelected(items.indexOf(p1 as DebugEntry))
        }
    }
}
