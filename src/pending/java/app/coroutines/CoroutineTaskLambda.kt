/*
 * Runs one of five suspending tasks chosen by the variant code, casting the input, dependency and
 * receiver to the types that variant expects. Variants 0 and 3 publish an EventPayloadValue for
 * the entity id and remember it as the latest one. Variant 1 records a completed-puzzle event for
 * the selected profile inside a transaction. Variant 2 animates a scroll, and the default branch
 * refreshes podcast progress. The secondary constructors fix the variant to 1 or 4.
 */
package app.coroutines

import app.animation.animate
import app.database.EventStore
import app.database.EventsEntity
import app.database.PuzzleEventSource
import app.database3.runInTransaction
import app.dispatch.LambdaDispatcher
import app.flow2.DelegateWrapper
import app.flow2.EventBuffer
import app.flow2.EventPayloadValue
import app.podcast.data.PodcastEpisode
import app.podcast4.PodcastEmbedViewModel
import app.profile2.ProfileRepository
import app.scroll.ScrollController
import app.scroll.ScrollTarget
import androidx.compose.runtime.MutableState
import app.time.ClockUtils
import kotlinx.coroutines.delay
import nl.garnolin.donaldduck.domain.profile.overview.Profile

class CoroutineTaskLambda(
    val input: Any?,
    val entityId: Long,
    val dependency: Any?,
    val variant: Int,
) : suspend (Any?) -> Unit {
    /**
     * The receiver is used only by variant 2, where it must be a ScrollTarget.
     */
    override suspend operator fun invoke(receiver: Any?) {
        when (variant) {
            0 -> {
                val holder = input as PlayerStateHolder
                // The wait happens only while the holder reports active, so an inactive holder
                // gets the event immediately.
                if (holder.isActive()) {
                    delay(CarouselSession.delayMillis)
                }
                val eventPayloadValue = EventPayloadValue(entityId)
                val eventBuffer = dependency as EventBuffer
                eventBuffer.emit(eventPayloadValue)
                holder.currentEvent = eventPayloadValue
            }
            1 -> {
                val source = dependency as PuzzleEventSource
                // A null puzzle id ends the task before any profile lookup. When no profile is
                // selected, nothing is written.
                val puzzleId = input as String? ?: return
                val repository = source.profileRepository as ProfileRepository
                val selected: Profile? = repository.getSelectedProfile()
                val profileId = selected?.id
                if (profileId != null) {
                    val eventRepo = source.eventStore as EventStore
                    val newEvent = EventsEntity(0, puzzleId, "COMPLETED_PUZZLE", entityId, ClockUtils.now(), profileId)
                    // The event gets id 0, type COMPLETED_PUZZLE, the entity id as its duration
                    // and the current time, and is stored through EventStoreTask operation 1.
                    runInTransaction(EventStoreTask(eventRepo, newEvent, null, 1), eventRepo.database)
                }
            }
            2 -> {
                val controller = input as ScrollController
                val target = receiver as ScrollTarget
                val targetValue = controller.axisValue(entityId)
                val step = LambdaDispatcher(dependency, controller, target, 1)
                // The animation runs from 0 to the controller's axis value for the entity id, and
                // each frame is handled by the dispatcher.
                animate(0f, targetValue, block = step)
            }
            3 -> {
                val eventBuffer = dependency as EventBuffer?
                val state = input as MutableState<EventPayloadValue?>
                val eventPayloadValue = state.value
                // Any previous payload is first emitted wrapped in a DelegateWrapper and then
                // cleared, so it is withdrawn before the new one is sent.
                if (eventPayloadValue != null) {
                    val cancel = DelegateWrapper(eventPayloadValue)
                    if (eventBuffer != null) {
                        eventBuffer.emit(cancel)
                    }
                    state.value = null
                }
                val eventPayloadValue2 = EventPayloadValue(entityId)
                if (eventBuffer != null) {
                    eventBuffer.emit(eventPayloadValue2)
                }
                // The state is updated even when no buffer is supplied, so it always holds the
                // latest payload.
                state.value = eventPayloadValue2
            }
            else -> {
                val viewModel = dependency as PodcastEmbedViewModel
                val episode = input as PodcastEpisode
                val progressScope = viewModel.scope
                // The key combines a fixed prefix with the episode id. Position falls back to
                // zero, and a missing stored duration falls back to the episode's own duration.
                val key = "rn:podcast:${episode.id}"
                val position = progressScope.getPositionOrZero(key)
                val duration: Long? = progressScope.getDurationOrNull(key)
                viewModel.updateProgress(position, duration ?: episode.duration, 0f)
            }
        }
    }

    constructor(puzzleId: String?, source: PuzzleEventSource, entityId: Long) : this(puzzleId, entityId, source, 1)

    constructor(episode: PodcastEpisode, viewModel: PodcastEmbedViewModel) : this(episode, 0L, viewModel, 4)
}
