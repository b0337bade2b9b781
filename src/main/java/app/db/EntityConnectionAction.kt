package app.db

/**
 * Runs an adapter of [ComicRelationDao] for a page on a connection.
 */
class EntityConnectionAction(
    val owner: ComicRelationDao,
    val target: PageInfoEntity,
    val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * @param p1 The connection.
     * */
    override fun invoke(p1: Any?): Any? {
        // Kind 0 updates the page, any other value deletes it; the adapter result is discarded.
        when (kind) {
            0 -> owner.pageUpdateAdapter.handle(p1 as androidx.sqlite.SQLiteConnection, target)
            else -> owner.pageDeleteAdapter.handle(p1 as androidx.sqlite.SQLiteConnection, target)
        }
        return Unit
    }
}
