package celldiff

/**
 * Compares two boards of the same size cell by cell.
 */
object CellDiffer {
    /** The (row, column) of every cell whose item differs between the two boards. */
    fun <T> changedCells(new: List<List<T>>, old: List<List<T>>): List<Pair<Int, Int>> =
        new.flatMapIndexed { row, items ->
            items.mapIndexedNotNull { column, item ->
                if (old.getOrNull(row)?.getOrNull(column) != item) row to column else null
            }
        }
}
