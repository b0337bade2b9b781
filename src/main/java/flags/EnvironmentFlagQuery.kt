package flags

import app.environment2.EnvironmentStorage
import kotlinx.coroutines.CoroutineScope

/**
 * Reads one debug flag of the environment setting, for the component to run blocking when it
 * decides which optional interceptors the HTTP client gets: 0 the cache, 1 the log level header,
 * 2 reporting deprecated API use, 3 reporting duplicated requests.
 */
class EnvironmentFlagQuery(
    private val storage: EnvironmentStorage,
    private val flag: Int
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = when (flag) {
        0 -> storage.isCacheEnabled()
        1 -> storage.isLogLevelHeaderEnabled()
        2 -> storage.isReportDeprecatedApiUsage()
        else -> storage.isReportDuplicatedRequests()
    }
}
