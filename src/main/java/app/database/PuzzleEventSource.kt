package app.database

import androidx.room.withTransaction
import app.profile2.ProfileRepository
import clock.ClockUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Records the puzzles a user solved, with the time each took (in milliseconds), so the puzzle
 * screens can tell a puzzle was done. Built with the profile database's events DAO, a solve is
 * stored there as a COMPLETED_PUZZLE event of the selected profile (its duration the time taken);
 * without one it is kept for this run only.
 */
open class PuzzleEventSource() {
    private val solvedTimes = LinkedHashMap<String, Long>()

    var clock: ClockUtils? = null
    var eventStore: EventStore? = null
    var messageBus: Any? = null
    var profileRepository: ProfileRepository? = null
    var dispatcher: CoroutineDispatcher? = null

    /** The solve recorder the data module builds: the events DAO and the profiles it records for. */
    constructor(
        clock: ClockUtils,
        eventStore: EventStore,
        messageBus: Any?,
        profileRepository: ProfileRepository,
        dispatcher: CoroutineDispatcher,
    ) : this() {
        this.clock = clock
        this.eventStore = eventStore
        this.messageBus = messageBus
        this.profileRepository = profileRepository
        this.dispatcher = dispatcher
    }

    open suspend fun submitTime(puzzleId: String, timeMillis: Long) {
        synchronized(solvedTimes) { solvedTimes[puzzleId] = timeMillis }
        val store = eventStore ?: return
        val profiles = profileRepository ?: return
        withContext(dispatcher ?: return) {
            // No event is stored unless a profile is selected.
            val profileId = profiles.getSelectedProfile()?.id ?: return@withContext
            store.database.withTransaction {
                val event = EventsEntity(0, puzzleId, "COMPLETED_PUZZLE", timeMillis, ClockUtils.now(), profileId)
                // A puzzle solved again keeps its one event, with the latest time.
                val existing = store.find(puzzleId, profileId)
                if (existing == null) store.insert(event) else store.update(event.copy(id = existing.id))
            }
        }
    }

    /** Records the solve of puzzleId; an unknown puzzle (null id) is not recorded. */
    open suspend fun waitForSync(puzzleId: String?, timeMillis: Long) {
        submitTime(puzzleId ?: return, timeMillis)
    }

    fun solvedTime(puzzleId: String): Long? = synchronized(solvedTimes) { solvedTimes[puzzleId] }
}
