package app.differences

import android.graphics.PointF
import app.comic.model.Coordinate
import app.comic.model.SimpleClickArea
import app.database.PuzzleEventSource
import app.discover.DiscoverApi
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
     * Fetches the puzzle post: its first image is the drawing without differences, its second the
     * one with them, a third (if any) the end image; its interactive areas are the differences.
     * A post that can't be had leaves the game unloaded.
     */
    suspend fun load(puzzleId: String) {
        val response = api.getPostById(puzzleId, emptyMap())
        val post = response.body()
        val images = post?.images
        if (!response.isSuccessful || post == null || images == null || images.size < 2) {
            return
        }
        val differences = post.interactiveAreas.orEmpty().map { area ->
            DifferenceInfo(
                SimpleClickArea(
                    Coordinate(area.boundX, area.boundY),
                    Coordinate(area.boundX + area.boundWidth, area.boundY + area.boundHeight),
                ),
                false,
            )
        }
        this.puzzleId = puzzleId
        duration = Duration.ZERO
        item = DifferencesItem(
            post.code ?: post.id,
            images[0].imageUrl,
            images[1].imageUrl,
            images.getOrNull(2)?.imageUrl,
            differences,
            post.title,
            post.content,
        )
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
