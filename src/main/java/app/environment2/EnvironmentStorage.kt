package app.environment2

/**
 * The environment setting: which of [environments] (or which host) the app talks to, and the
 * debug flags stored with it.
 */
interface EnvironmentStorage {
    val environments: List<Environment>

    suspend fun getEnvironment(): Environment

    fun getEnvironmentBlocking(): Environment

    suspend fun loadEnvironment(): Environment

    suspend fun isReportDeprecatedApiUsage(): Boolean

    suspend fun isReportDuplicatedRequests(): Boolean

    suspend fun isAnyFlagEnabled(): Boolean

    suspend fun isCacheEnabled(): Boolean

    suspend fun isLogLevelHeaderEnabled(): Boolean

    // The developer menu's switches set these (ToggleDebugItemCoroutine), each
    // read back by its is... member above.
    suspend fun reportDeprecatedApiUsage(enabled: Boolean)

    suspend fun reportDuplicatedRequests(enabled: Boolean)

    suspend fun cache(enabled: Boolean)

    // The developer menu's environment choice (StoreTypeIdsCoroutine) sets
    // these: the environment in use now, and the code kept for the environment read at the next start.
    var selectedEnvironment: Environment?

    suspend fun currentEnvironment(code: String)
}
