/*
 * Holds the analytics tracker, achievements repository and scope that achievement actions share,
 * and reads one tracking-event parameter as text.
 */
package app.achievements4

import analytics2.AnalyticsTracker
import app.achievements.AchievementsRepository
import be.pellatix.tracking.base.model.TrackingEvent
import tracking.MCDPGTrackingEvent
import ui.text.ClosableScope

class AchievementsHolder(
    val tracker: AnalyticsTracker,
    val achievementsRepository: AchievementsRepository,
    val scope: ClosableScope,
) {
    companion object {
        fun getParameterAsString(event: TrackingEvent, key: String): String {
            // A missing key or a null value gives an empty string; any other value goes through
            // toString.
            return event.parameters[key]?.toString() ?: ""
        }

        internal fun getParameterAsString(event: MCDPGTrackingEvent, key: String) =
            getParameterAsString(TrackingEvent.Unstructured(event.parameters), key)
    }
}
