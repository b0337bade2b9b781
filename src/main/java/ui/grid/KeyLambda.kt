package ui.grid

/**
 * The lazy grid's key of the item at an index of [items], its text (a data class's fields), so a row
 * keeps its key while the list is rebuilt (used by profile.debug.ui.DebugGridContent's mode 0, kind 8).
 * No other kind is made.
 */
class KeyLambda(val kind: Int, val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = items[index].toString()
}
