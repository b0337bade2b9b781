package app.auth2

import kotlinx.coroutines.flow.MutableStateFlow

// AchievementsViewModel's state, whose value it reads and swaps
// with compareAndSet, a MutableStateFlow.
typealias AsyncChannel<T> = MutableStateFlow<T>
