package app.edition3

import database.DatabaseConnection

internal class ConnectionCallback(
    private val owner: EditionRelationLoader,
    private val entity: EditionEntity,
    private val variant: Int,
) : (DatabaseConnection) -> Any? {
    /**
     * Only variant 0 returns the insert result; the others return Unit, and any value but 0 or 1
     * writes to pageCache.
     */
    override fun invoke(_connection: DatabaseConnection): Any? = when (variant) {
        0 -> owner.editionStore.insertReturning(_connection, entity)
        1 -> {
            owner.comicCache.putComics(_connection, entity)
            Unit
        }
        else -> {
            owner.pageCache.putComics(_connection, entity)
            Unit
        }
    }
}
