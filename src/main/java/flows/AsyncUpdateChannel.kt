package flows

import app.auth2.AsyncChannel
import kotlinx.coroutines.flow.MutableStateFlow

// AchievementsViewModel's state made with its first value.
fun <T> asyncUpdateChannel(initial: T): AsyncChannel<T> = MutableStateFlow(initial)
