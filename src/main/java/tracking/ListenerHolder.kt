package tracking

import app.achievements4.AchievementsHolder
import kotlinx.coroutines.flow.MutableStateFlow

/** The holders whose trackers hear the audio SDK's events (used by EventDispatcher). */
internal class ListenerHolder {
    val listeners = MutableStateFlow<List<AchievementsHolder>>(emptyList())
}

/** The tracking event's name of its kind. */
internal typealias AuthIntentFactory = TrackingType
