/*
 * Dispatches one comic entity to an adapter of the owner on the connection passed in, choosing the
 * adapter by kind.
 */
package app.db

internal class ConnectionAction(
    private val owner: ComicRelationDao,
    private val callback: ComicInfoEntity,
    private val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * @param p1 The DatabaseConnection.
     * */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> owner.comicUpdateAdapter.handle(p1 as androidx.sqlite.SQLiteConnection, callback)
            1 -> owner.comicDeleteAdapter.handle(p1 as androidx.sqlite.SQLiteConnection, callback)
            else -> return owner.comicInsertAdapter.insertAndReturnId(p1 as androidx.sqlite.SQLiteConnection, callback)
        }
        // Kinds 0 and 1 return Unit, and any other kind returns the insert adapter's id.
        return Unit
    }
}
