package app.customization

import app.db.EntityMutationAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import kz.bindTextOrNull
import kz.long
import kz.text
import kz.textOrNull

class CacheFileStore_Impl(database: RoomDatabase) : CacheFileStore(database) {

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
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `customization` (`internal_id`,`id`,`image_url`,`name`,`dominant_color`,`primary_accents`,`secondary_accents`,`tertiary_accents`,`primary_neutrals`,`secondary_meutrals`,`theme`,`profile_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: CustomizationEntity) = bindColumns(statement, entity)
    }

    override val updater = EntityMutationAdapter(8)

    override suspend fun find(profileId: String): CustomizationEntity? =
        query("SELECT * FROM customization WHERE customization.profile_id = ?", profileId)

    override suspend fun findTheme(profileId: String): CustomizationEntity? =
        query("SELECT * FROM customization WHERE customization.profile_id = ? AND customization.theme IS NOT null", profileId)

    override suspend fun findBackground(profileId: String): CustomizationEntity? =
        query("SELECT * FROM customization WHERE customization.profile_id = ? AND customization.id IS NOT null", profileId)

    override suspend fun save(customization: CustomizationEntity) {
        val existing = find(customization.profileId)
        performSuspending(database, false, true) { connection ->
            when {
                existing == null -> insertAdapter.insert(connection, customization)
                customization.backgroundId == null -> deleteCustomization(connection, customization.profileId)
                else -> updater.handle(connection, customization.copy(internalId = existing.internalId, theme = existing.theme))
            }
        }
    }

    override suspend fun delete(profileId: String) {
        performSuspending(database, false, true) { connection -> deleteCustomization(connection, profileId) }
    }

    override suspend fun deleteAll() {
        performSuspending(database, false, true) { connection -> connection.execSQL("DELETE FROM customization") }
    }

    private suspend fun query(sql: String, profileId: String): CustomizationEntity? =
        performSuspending(database, true, false) { connection -> readCustomization(connection, sql, profileId) }
}

/** Removes the profile's customization row on connection. */
fun deleteCustomization(connection: SQLiteConnection, profileId: String) {
    connection.prepare("DELETE FROM customization WHERE customization.profile_id = ?").use { statement ->
        statement.bindText(1, profileId)
        statement.step()
    }
}

/** The row that sql (one profile_id parameter) reads on connection, or null. */
fun readCustomization(connection: SQLiteConnection, sql: String, profileId: String): CustomizationEntity? =
    connection.prepare(sql).use { statement ->
        statement.bindText(1, profileId)
        if (!statement.step()) null else CustomizationEntity(
            statement.long("internal_id").toInt(), statement.textOrNull("id"), statement.textOrNull("image_url"),
            statement.textOrNull("name"), statement.textOrNull("dominant_color"),
            statement.textOrNull("primary_accents"), statement.textOrNull("secondary_accents"),
            statement.textOrNull("tertiary_accents"), statement.textOrNull("primary_neutrals"),
            statement.textOrNull("secondary_meutrals"), statement.textOrNull("theme"), statement.text("profile_id")
        )
    }
