package app.edition3

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection

internal class TempMapCallback(
    private val owner: EditionRelationLoader,
    private val connection: SQLiteConnection,
    private val variant: Int,
) : (ArrayMap<String, ArrayList<Any?>>) -> Unit {
    /**
     * Variant 0 goes to loadPanels; every other value, negatives included, goes to
     * loadPages (the loader's chunked fetches of more than 999 keys).
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(_tmpMap: ArrayMap<String, ArrayList<Any?>>) {
        when (variant) {
            0 -> owner.loadPanels(connection, _tmpMap as ArrayMap<String, ArrayList<app.db.PanelInfoEntity>>)
            else -> owner.loadPages(connection, _tmpMap as ArrayMap<String, ArrayList<app.db.PageWithPanels>>)
        }
    }
}
