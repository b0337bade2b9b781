package app.edition3

import collections.TempMap
import database.DatabaseConnection

internal class TempMapCallback(
    private val owner: EditionRelationLoader,
    private val connection: DatabaseConnection,
    private val variant: Int,
) : (TempMap) -> Unit {
    /**
     * Variant 0 goes to onPanelsFetched; every other value, negatives included, goes to
     * onPagesFetched.
     */
    override fun invoke(_tmpMap: TempMap) {
        when (variant) {
            0 -> owner.onPanelsFetched(connection, _tmpMap)
            else -> owner.onPagesFetched(connection, _tmpMap)
        }
    }
}
