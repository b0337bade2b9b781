/*
 * Reads and writes rows of the `profiles` table for ReadingProgressDao through Room's suspending
 * connection calls. Both reads share one helper that maps each row to a ProfileEntity by column
 * name. Inserts bind an entity's eleven fields by position, and every write runs in a transaction.
 */
package g10

import app.db.EntityMutationAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kz.bindTextOrNull
import kz.text
import kz.textOrNull
import profilestorage.ProfileEntity

class ReadingProgressDao_Impl(db: RoomDatabase) : ReadingProgressDao(db) {

    /**
     * Positions 1 to 11 follow the column list of the insert statement, so reordering either one
     * puts values in the wrong columns; only the id is bound as non-null text.
     */
    private fun bindColumns(statement: SQLiteStatement, entity: ProfileEntity) {
        statement.bindText(1, entity.id)
        statement.bindTextOrNull(2, entity.name)
        statement.bindTextOrNull(3, entity.birthday)
        statement.bindTextOrNull(4, entity.avatarId)
        statement.bindTextOrNull(5, entity.avatarName)
        statement.bindTextOrNull(6, entity.avatarUrl)
        statement.bindTextOrNull(7, entity.memberId)
        statement.bindTextOrNull(8, entity.qrCode)
        statement.bindTextOrNull(9, entity.privoVanFrontIcon)
        statement.bindTextOrNull(10, entity.privoVanBackIcon)
        statement.bindTextOrNull(11, entity.memberSince)
    }

    private val insertAdapter = object : EntityInsertAdapter<ProfileEntity>() {
        // With OR REPLACE, a profile whose id is already stored overwrites that row instead of
        // failing.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `profiles` (`id`,`name`,`date_of_birth`,`avatar_id`,`avatar_name`,`avatar_url`,`club_pass_member_id`,`club_pass_qr_code`,`club_pass_front_resource`,`club_pass_back_resource`,`club_pass_member_since`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ProfileEntity) = bindColumns(statement, entity)
    }

    private val updateAdapter = EntityMutationAdapter(7)

    private val deleteAdapter = EntityMutationAdapter(6)

    override suspend fun getAll(): List<ProfileEntity> = query("SELECT * FROM profiles", null)

    /**
     * The id fills the single placeholder; with no match the list is empty, so the result is null.
     */
    override suspend fun find(id: String): ProfileEntity? = query("SELECT * FROM profiles WHERE profiles.id = ?", id).firstOrNull()

    override suspend fun insert(profiles: List<ProfileEntity>) {
        // Runs as a write inside a transaction, so the whole list is stored in one transaction.
        performSuspending(db, false, true) { connection -> insertAdapter.insert(connection, profiles) }
    }

    override suspend fun update(profiles: List<ProfileEntity>) {
        performSuspending(db, false, true) { connection -> updateAdapter.handleMultiple(connection, profiles) }
    }

    override suspend fun delete(profiles: List<ProfileEntity>) {
        performSuspending(db, false, true) { connection -> deleteAdapter.handleMultiple(connection, profiles) }
    }

    /**
     * Runs read-only outside a transaction. A null id leaves the statement unbound, which getAll
     * needs because its SQL has no placeholder.
     */
    private suspend fun query(sql: String, id: String?): List<ProfileEntity> =
        performSuspending(db, true, false) { connection ->
            connection.prepare(sql).use { statement ->
                if (id != null) statement.bindText(1, id)
                val rows = ArrayList<ProfileEntity>()
                // step() returns false after the last row, so an empty table gives an empty list.
                while (statement.step()) {
                    // Columns are read by name, so the column order of SELECT * does not matter.
                    rows.add(ProfileEntity(
                        statement.text("id"), statement.textOrNull("name"), statement.textOrNull("date_of_birth"),
                        statement.textOrNull("avatar_id"), statement.textOrNull("avatar_name"), statement.textOrNull("avatar_url"),
                        statement.textOrNull("club_pass_member_id"), statement.textOrNull("club_pass_qr_code"),
                        statement.textOrNull("club_pass_front_resource"), statement.textOrNull("club_pass_back_resource"),
                        statement.textOrNull("club_pass_member_since")
                    ))
                }
                rows
            }
        }
}
