/*
 * Implements the customization DAO on Room through performSuspending: reads run a PostQuery of a
 * given kind on a read-only connection without a transaction, and writes run inside a write
 * transaction. New rows go through insertAdapter, whose statement is filled by bindColumns. save
 * first reads the profile's current row and then inserts, removes or updates.
 */
package app.customization

import app.comic.store.PostQuery
import app.db.EntityMutationAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import kz.bindTextOrNull

class CacheFileStore_Impl(database: RoomDatabase) : CacheFileStore(database) {

    /**
     * Binds by position, so the order must match the column list of the insert query: internalId
     * first and profileId twelfth, the only text bound as non-null.
     */
    private fun bindColumns(statement: SQLiteStatement, entity: CustomizationEntity) {
        statement.bindLong(1, entity.internalId.toLong())
        statement.bindTextOrNull(2, entity.backgroundId)
        statement.bindTextOrNull(3, entity.imageUrl)
        statement.bindTextOrNull(4, entity.name)
        statement.bindTextOrNull(5, entity.dominantColor)
        statement.bindTextOrNull(6, entity.primaryAccents)
        statement.bindTextOrNull(7, entity.secondaryAccents)
        statement.bindTextOrNull(8, entity.tertiaryAccents)
        statement.bindTextOrNull(9, entity.primaryNeutrals)
        statement.bindTextOrNull(10, entity.secondaryNeutrals)
        statement.bindTextOrNull(11, entity.theme)
        statement.bindText(12, entity.profileId)
    }

    override val insertAdapter = object : EntityInsertAdapter<CustomizationEntity>() {
        // nullif stores NULL rather than 0 when an entity's internalId is 0, and OR REPLACE swaps
        // out a row that clashes on a unique key instead of failing.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `customization` (`internal_id`,`id`,`image_url`,`name`,`dominant_color`,`primary_accents`,`secondary_accents`,`tertiary_accents`,`primary_neutrals`,`secondary_meutrals`,`theme`,`profile_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: CustomizationEntity) = bindColumns(statement, entity)
    }

    override val updater = EntityMutationAdapter(8)

    /**
     * The three finders share this read-only path and differ only in the PostQuery kind (12, 8 or
     * 9); the untyped result is cast to the entity.
     */
    override suspend fun find(profileId: String): CustomizationEntity? =
        performSuspending(database, true, false, PostQuery(profileId, 12)) as CustomizationEntity?

    override suspend fun findTheme(profileId: String): CustomizationEntity? =
        performSuspending(database, true, false, PostQuery(profileId, 8)) as CustomizationEntity?

    override suspend fun findBackground(profileId: String): CustomizationEntity? =
        performSuspending(database, true, false, PostQuery(profileId, 9)) as CustomizationEntity?

    override suspend fun save(customization: CustomizationEntity) {
        // This lookup runs before the write transaction and outside it, so the branch below is
        // chosen from the row as it was read here.
        val existing = find(customization.profileId)
        performSuspending(database, false, true) { connection ->
            when {
                existing == null -> insertAdapter.insert(connection, customization)
                // This uses the same PostQuery kind 11 as delete.
                customization.backgroundId == null -> PostQuery(customization.profileId, 11).invoke(connection)
                else -> updater.handle(connection, customization.copy(internalId = existing.internalId, theme = existing.theme))
            }
        }
    }

    override suspend fun delete(profileId: String) {
        performSuspending(database, false, true, PostQuery(profileId, 11))
    }

    override suspend fun deleteAll() {
        // This clears the rows of every profile, not only one.
        performSuspending(database, false, true) { connection -> connection.execSQL("DELETE FROM customization") }
    }
}
