package app.achievements4

import nl.garnolin.donaldduck.domain.achievements.Event
import be.pellatix.tracking.base.model.TrackingEvent

class AudioListenedAction(
    private val holder: AchievementsHolder,
    private val parameters: TrackingEvent,
) {
    suspend operator fun invoke() {
        // A missing player_content_id is tracked as an empty string, not skipped.
        val contentId = AchievementsHolder.getParameterAsString(parameters, "player_content_id")
        holder.achievementsRepository.trackEvent(Event.AudioListened(contentId))
    }
}
