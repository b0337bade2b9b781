package app.db

/**
 * Runs an adapter of [ComicRelationDao] for a panel on a connection.
 */
class FlowConnectionAction(
    val owner: ComicRelationDao,
    val target: PanelInfoEntity,
    val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * @param p1 The connection.
     * */
    override fun invoke(p1: Any?): Any? {
        // Kind 0 updates the panel, any other value deletes it; the adapter result is discarded.
        when (kind) {
            0 -> owner.panelUpdateAdapter.handle(p1 as androidx.sqlite.SQLiteConnection, target)
            else -> owner.panelDeleteAdapter.handle(p1 as androidx.sqlite.SQLiteConnection, target)
        }
        return Unit
    }
}
