package app.achievements4

import nl.garnolin.donaldduck.domain.achievements.Event
import be.pellatix.tracking.base.model.TrackingEvent
import tracking.MCDPGTrackingEvent

class AudioListenedAction(
    private val holder: AchievementsHolder,
    private val parameters: TrackingEvent,
) {
    /** The audio SDK's form (EventDispatcher): its event's parameters, and a completion that is not called. */
    internal constructor(holder: AchievementsHolder, event: MCDPGTrackingEvent, completion: () -> Unit) :
        this(holder, TrackingEvent.Unstructured(event.parameters))

    suspend operator fun invoke() {
        // A missing player_content_id is tracked as an empty string, not skipped.
        val contentId = AchievementsHolder.getParameterAsString(parameters, "player_content_id")
        holder.achievementsRepository.trackEvent(Event.AudioListened(contentId))
    }
}
