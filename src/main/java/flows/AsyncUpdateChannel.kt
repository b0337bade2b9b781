package flows

import app.auth2.AsyncChannel
import kotlinx.coroutines.flow.MutableStateFlow

// Held nowhere in the first commit: AchievementsViewModel's state made with its first value.
fun <T> asyncUpdateChannel(initial: T): AsyncChannel<T> = MutableStateFlow(initial)
