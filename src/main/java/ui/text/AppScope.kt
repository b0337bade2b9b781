package ui.text

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The app-wide scope that outlives a single call; [dispatcher] is where its background work runs.
 */
class AppScope(val dispatcher: CoroutineDispatcher) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatcher
}
