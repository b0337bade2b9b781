/*
 * Inserts a whole list through the owner's adapters on the given connection: kind 0 uses the panel
 * insert adapter and any other kind uses the page one.
 */
package app.db

internal class ListConnectionAction(
    private val owner: ComicRelationDao,
    private val items: ArrayList<*>,
    private val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * @param p1 The DatabaseConnection.
     * */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> owner.panelInsertAdapter.insert(p1 as androidx.sqlite.SQLiteConnection, items)
            else -> owner.pageInsertAdapter.insert(p1 as androidx.sqlite.SQLiteConnection, items)
        }
    }
}
