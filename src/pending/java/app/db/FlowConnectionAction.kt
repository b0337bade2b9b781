package app.db

/**
 * Runs an adapter of [ComicRelationDao] for a panel on a connection.
 */
class FlowConnectionAction(
    val owner: ComicRelationDao,
    val target: PanelInfoEntity,
    val kind: Int
) : kotlin.jvm.functions.Function1 {
    /**
     * @param p1 The connection.
     * */
    override fun invoke(p1: Any?): Any? {
        // Kind 0 updates the panel, any other value deletes it; the adapter result is discarded.
        when (kind) {
            0 -> owner.panelUpdateAdapter.execute(p1 as app.database.DatabaseConnection, target)
            else -> owner.panelDeleteAdapter.execute(p1 as app.database.DatabaseConnection, target)
        }
        return Unit
    }
}
