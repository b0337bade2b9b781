package app.achievement

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import app.db.Bounds
import java.util.Date
import kz.bindLongOrNull
import kz.bindTextOrNull

class AchievementDatabase_Impl(database: RoomDatabase) : AchievementDatabase(database) {
    private val progressConverter = AchievementProgressConverter()
    private val imagesConverter = AchievementImageConverter()
    private val configurationConverter = AchievementConfigurationConverter()
    private val rulesConverter = AchievementRulesConverter()

    private val insertAdapter = object : EntityInsertAdapter<AchievementEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `achievements` (`internal_id`,`profile_id`,`id`,`parent_id`,`title`,`description`,`progress`,`children`,`images`,`configuration`,`achieved_date`,`rules`,`type`,`notification_text`,`top_left_x`,`top_left_y`,`bottom_right_x`,`bottom_right_y`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: AchievementEntity) {
            statement.bindText(1, entity.internalId)
            statement.bindText(2, entity.profileId)
            statement.bindLong(3, entity.id.toLong())
            statement.bindLongOrNull(4, entity.parentId?.toLong())
            statement.bindTextOrNull(5, entity.title)
            statement.bindTextOrNull(6, entity.description)
            statement.bindTextOrNull(7, progressConverter.encode(entity.progress))
            statement.bindTextOrNull(8, entity.children)
            statement.bindText(9, imagesConverter.encode(entity.images))
            statement.bindTextOrNull(10, configurationConverter.encode(entity.configuration))
            statement.bindLongOrNull(11, entity.achievedDate?.time)
            statement.bindTextOrNull(12, rulesConverter.encode(entity.rules))
            statement.bindText(13, entity.type)
            statement.bindTextOrNull(14, entity.notificationText)
            val bounds = entity.bounds
            if (bounds != null) {
                statement.bindDouble(15, bounds.topLeftX.toDouble())
                statement.bindDouble(16, bounds.topLeftY.toDouble())
                statement.bindDouble(17, bounds.bottomRightX.toDouble())
                statement.bindDouble(18, bounds.bottomRightY.toDouble())
            } else {
                for (index in 15..18) statement.bindNull(index)
            }
        }
    }

    override suspend fun findAchievements(profileId: String): List<AchievementEntity> =
        performSuspending(roomDatabase, true, false) { connection ->
            connection.prepare("SELECT * FROM achievements WHERE achievements.profile_id = ?").use { statement ->
                statement.bindText(1, profileId)
                val rows = ArrayList<AchievementEntity>()
                while (statement.step()) rows.add(read(statement))
                rows
            }
        }

    override suspend fun replaceAchievements(profileId: String, entities: List<AchievementEntity>) {
        performSuspending(roomDatabase, false, true) { connection ->
            delete(connection, profileId)
            insertAdapter.insert(connection, entities)
        }
    }

    override suspend fun insertAchievements(vararg entities: AchievementEntity) {
        performSuspending(roomDatabase, false, true) { connection -> insertAdapter.insert(connection, entities) }
    }

    override suspend fun deleteAll() {
        performSuspending(roomDatabase, false, true) { connection -> connection.execSQL("DELETE FROM achievements") }
    }

    private fun delete(connection: SQLiteConnection, profileId: String) {
        connection.prepare("DELETE FROM achievements WHERE achievements.profile_id = ?").use { statement ->
            statement.bindText(1, profileId)
            statement.step()
        }
    }

    private fun read(statement: SQLiteStatement): AchievementEntity {
        fun column(name: String) = getColumnIndexOrThrow(statement, name)
        fun text(name: String) = column(name).let { if (statement.isNull(it)) null else statement.getText(it) }
        fun long(name: String) = column(name).let { if (statement.isNull(it)) null else statement.getLong(it) }
        val corners = listOf("top_left_x", "top_left_y", "bottom_right_x", "bottom_right_y").map(::column)
        val bounds = if (corners.all(statement::isNull)) null else corners.map { statement.getDouble(it).toFloat() }
            .let { Bounds(it[0], it[1], it[2], it[3]) }
        return AchievementEntity(
            text("internal_id")!!, text("profile_id")!!, long("id")!!.toInt(), long("parent_id")?.toInt(),
            text("title"), text("description"), progressConverter.decode(text("progress")), text("children"),
            imagesConverter.decode(text("images")!!), configurationConverter.decode(text("configuration")),
            long("achieved_date")?.let(::Date), rulesConverter.decode(text("rules")), text("type")!!,
            text("notification_text"), bounds
        )
    }
}
