package app.db

internal class ListConnectionAction(
    private val owner: ComicRelationDao,
    private val items: ArrayList<*>,
    private val kind: Int
) : kotlin.jvm.functions.Function1 {
    /**
     * @param p1 The DatabaseConnection.
     * */
    override fun invoke(p1: Any?): Any? {
        // Kind 0 inserts items as panels, any other value as pages; p1 must be a
        // DatabaseConnection.
        return when (kind) {
            0 -> owner.panelInsertAdapter.insertAll(p1 as app.database.DatabaseConnection, items)
            else -> owner.pageInsertAdapter.insertAll(p1 as app.database.DatabaseConnection, items)
        }
    }
}
