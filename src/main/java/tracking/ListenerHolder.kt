package tracking

import app.achievements4.AchievementsHolder
import kotlinx.coroutines.flow.MutableStateFlow

/** Held nowhere in the first commit; written from EventDispatcher: the holders whose trackers hear the audio SDK's events. */
internal class ListenerHolder {
    val listeners = MutableStateFlow<List<AchievementsHolder>>(emptyList())
}

/** The tracking event's name of its kind. */
internal typealias AuthIntentFactory = TrackingType
