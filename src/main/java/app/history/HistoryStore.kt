/*
 * Keeps per-key playback history in Room: a history row written through HistoryDao, and a position
 * row holding progress and duration written through HistoryPositionDao. saveIfMissing writes the
 * history entity and seeds a zeroed position row; the getters all read that row through queryItem.
 * updatePosition throttles writes, then stores position and duration only when a matching
 * HistoryItem row exists. lastPositionUpdate is the throttle state and is shared by every key.
 */
package app.history

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.db.dao.ComicHandler
import history.HistoryEntity
import history.HistoryPositionEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger
import mediadao.HistoryDao
import mediadao.HistoryPositionDao

/**
 * Database-backed store for media history entries.
 */
class HistoryStore(
    val database: HistoryPositionDao,
    val dao: HistoryDao,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * Last position that passed the throttle, kept in memory only. Because it starts at 0, a first
     * update at 2500 ms differs by 2500 and is skipped.
     */
    var lastPositionUpdate: Long = 0

    suspend fun saveIfMissing(entity: HistoryEntity) {
        // The history entity is written before the position row is checked. The true flag runs the
        // write inside a transaction.
        CoroutinesRoom.execute(dao.database, true, ComicHandler(dao, entity, 4))

        val key = entity.key
        // A position row that already exists is left untouched, so its saved progress survives
        // repeated saves.
        if (queryItem(key) == null) {
            val item = HistoryPositionEntity(
                itemKey = key,
                hasBeenCompleted = false,
                currentProgressMillis = 0L,
                totalDurationMillis = 0L
            )
            CoroutinesRoom.execute(database.database, true, ComicHandler(database, item, 6))
        }
    }

    suspend fun getDurationOrZero(key: String): Long {
        // A missing row and a stored duration of 0 both give 0. Use getDurationOrNull to tell them
        // apart.
        return queryItem(key)?.totalDurationMillis ?: 0L
    }

    suspend fun getDurationOrNull(key: String): Long? {
        return queryItem(key)?.totalDurationMillis
    }

    suspend fun queryItem(key: String): HistoryPositionEntity? {
        return withContext(dispatcher) {
            val query = RoomSQLiteQuery.acquire(
                "\n        SELECT * FROM HistoryItemPosition\n        WHERE itemKey = ?\n        LIMIT 1\n        ",
                1
            )
            if (key == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, key)
            }
            val signal = CancellationSignal()
            CoroutinesRoom.execute(database.database, false, signal, ComicHandler(database, query, 7)) as HistoryPositionEntity?
        }
    }

    suspend fun getPositionOrZero(key: String): Long {
        return queryItem(key)?.currentProgressMillis ?: 0L
    }

    suspend fun updatePosition(key: String, position: Long, duration: Long) {
        // Skip updates that are closer than the threshold to the last stored position.
        val safePosition = if (lastPositionUpdate < position) position else lastPositionUpdate
        val safeLast = if (lastPositionUpdate > position) position else lastPositionUpdate
        // This is the absolute gap between position and lastPositionUpdate, so small seeks in
        // either direction are dropped. For example, with a last value of 10000, both 12000 and
        // 8000 differ by 2000 and return early.
        if (safePosition - safeLast < POSITION_UPDATE_THRESHOLD_MS) return

        // This is recorded before the existence checks, so an update for an unknown key still
        // moves the throttle.
        lastPositionUpdate = position

        withContext(dispatcher) {
            ifExists(key) {
                // getItem re-reads the row here, so the duration write further down sees the
                // position already saved by this block.
                val old = getItem(key)
                val updated = old.copy(currentProgressMillis = position)
                CoroutinesRoom.execute(database.database, true, ComicHandler(database, updated, 6))
            }
        }

        withContext(dispatcher) {
            ifExists(key) {
                val old = getItem(key)
                val updated = old.copy(totalDurationMillis = duration)
                CoroutinesRoom.execute(database.database, true, ComicHandler(database, updated, 6))
            }
        }
    }

    private suspend fun ifExists(key: String, block: suspend () -> Unit) {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(1) FROM HistoryItem WHERE key = ? LIMIT 1", 1)
        if (key == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, key)
        }
        val signal = CancellationSignal()
        // The count is read from HistoryItem, not HistoryItemPosition. When there is no match, the
        // block is skipped and the miss is logged.
        val exists = CoroutinesRoom.execute(dao.database, false, signal, ComicHandler(dao, query, 5)) as Boolean
        if (exists) {
            block()
        } else {
            Logger.log(6, this)
        }
    }

    private suspend fun getItem(key: String): HistoryPositionEntity {
        // When no position row exists, a zeroed entity is built, and the copy that follows writes
        // it as a new row.
        return queryItem(key) ?: HistoryPositionEntity(
            itemKey = key,
            hasBeenCompleted = false,
            currentProgressMillis = 0L,
            totalDurationMillis = 0L
        )
    }

    companion object {
        private const val POSITION_UPDATE_THRESHOLD_MS = 3000L
    }
}
