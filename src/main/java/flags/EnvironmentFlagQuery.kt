package flags

import app.environment2.EnvironmentStorage
import app.suspend.dispatch.SuspendCallCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * Reads one debug flag of the environment setting, for the component to run blocking when it
 * decides which optional interceptors the HTTP client gets: 0 the cache, 1 the log level header,
 * 2 reporting deprecated API use, 3 reporting duplicated requests (SuspendCallCoroutine reads it).
 */
class EnvironmentFlagQuery(
    private val storage: EnvironmentStorage,
    private val flag: Int
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = SuspendCallCoroutine(flag, storage)
}
