package app.auth2

import kotlinx.coroutines.flow.MutableStateFlow

// Held nowhere in the first commit: AchievementsViewModel's state, whose value it reads and swaps
// with compareAndSet, a MutableStateFlow.
typealias AsyncChannel<T> = MutableStateFlow<T>
