package app.differences

import android.graphics.PointF
import app.comic.model.SimpleClickArea
import app.database.PuzzleEventSource
import app.discover.DiscoverApi
import app.discover.mapper.toMessageImageModel
import app.dispatch7.PostMapper
import gamestate.Finished
import gamestate.GameState
import gamestate.Playing
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ui.text.ClosableScope

/**
 * The spot-the-differences game: loads a puzzle post, counts the differences the player taps on
 * and the time spent, and records the time once every difference is found. [state] is null until
 * a puzzle is loaded, then [Playing], then [Finished].
 */
class DifferencesGame(
    val api: DiscoverApi,
    val completionRepository: PuzzleEventSource,
    val scope: ClosableScope,
) : AutoCloseable {
    val state = MutableStateFlow<GameState?>(null)

    /** The running timer; cancelled on pause and when the game is finished. */
    var job: Job? = null

    var duration: Duration = Duration.ZERO
    var puzzleId: String = ""
    var item: DifferencesItem? = null

    /**
     * Fetches the puzzle post and makes it the game (PostMapper kind 19). A post that can't be had
     * leaves the game unloaded.
     */
    suspend fun load(puzzleId: String) {
        val response = api.getPostById(puzzleId, emptyMap())
        val post = response.body()
        if (!response.isSuccessful || post == null) {
            return
        }
        this.puzzleId = puzzleId
        duration = Duration.ZERO
        item = PostMapper(19)(post.toMessageImageModel()) as DifferencesItem
        publish()
        resume()
    }

    fun differencesFound(): Int = item?.differences?.count { it.found } ?: 0

    /**
     * A tap at [percentages] (fractions of the image's width and height) finds the first unfound
     * difference whose area holds it; the last one found ends the game and records its time.
     */
    suspend fun click(percentages: PointF) {
        val current = item ?: return
        if (state.value !is Playing) return
        val index = current.differences.indexOfFirst { !it.found && it.area.contains(percentages) }
        if (index < 0) return
        val updated = current.differences.toMutableList()
        updated[index] = updated[index].copy(found = true)
        item = current.copy(differences = updated)
        if (updated.all { it.found }) {
            job?.cancel()
            job = null
            completionRepository.submitTime(puzzleId, duration.toLong(DurationUnit.MILLISECONDS))
        }
        publish()
    }

    /** Starts the timer again while the game is being played; each second is counted and shown. */
    fun resume() {
        if (state.value !is Playing) return
        job?.cancel()
        job = scope.launch(scope.first) {
            while (true) {
                delay(1000L)
                duration += 1.seconds
                publish()
            }
        }
    }

    private fun publish() {
        val current = item ?: return
        val found = current.differences.count { it.found }
        val total = current.differences.size
        val time = duration.toLong(DurationUnit.MILLISECONDS)
        state.value = if (found == total) Finished(current, found, total, time) else Playing(current, found, total, time)
    }

    private fun SimpleClickArea.contains(point: PointF): Boolean =
        point.x in topLeft.x..bottomRight.x && point.y in topLeft.y..bottomRight.y

    override fun close() {
        job?.cancel()
        scope.close()
    }
}
