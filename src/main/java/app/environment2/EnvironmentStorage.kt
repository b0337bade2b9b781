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
}
