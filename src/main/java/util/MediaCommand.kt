package util

/**
 * Copies of a grid (a list of rows) that the caller may change: the word finder's letter grid and
 * its saved words. Used by the word finder view model.
 */
object MediaCommand {
    /** A new list of new rows with the same items, so changing the copy leaves [list] as it is. */
    fun <T> mutableCopy(list: List<List<T>>): ArrayList<ArrayList<T>> =
        list.mapTo(ArrayList(list.size)) { ArrayList(it) }
}
