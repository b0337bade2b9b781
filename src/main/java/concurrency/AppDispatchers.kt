package concurrency

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The app's dispatchers as one object: background first, main second.
 */
class AppDispatchers(val background: CoroutineDispatcher, val main: CoroutineDispatcher)
