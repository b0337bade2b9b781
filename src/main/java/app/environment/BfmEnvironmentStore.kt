/*
 * Persists the environment selection and debug flags in a CacheListStore and resolves the active
 * Environment from them. getEnvironment returns the in-memory cachedEnvironment when set, and
 * otherwise calls loadEnvironment and caches the result. getEnvironmentBlocking wraps that call
 * for non-suspending callers. The setters only write preferences, so a stored code is not picked
 * up while a cached environment exists.
 */
package app.environment

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.environment2.Environment
import app.environment2.EnvironmentStorage
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import storage.CacheListStore

class BfmEnvironmentStore(
    val testMode: Boolean,
    val genericPreferences: CacheListStore
) : EnvironmentStorage {

    /**
     * Holds the last result of getEnvironment, and null means the next call reads the store again.
     * selectedEnvironment reads and writes this field, and isAnyFlagEnabled clears it.
     */
    var cachedEnvironment: Environment? = null

    /**
     * A new list is built on each read, and its codes PROD, TST and ADHOC differ, so find matches
     * at most one.
     */
    override val environments: List<Environment>
        get() = listOf(
            BfmEnvironments.PRODUCTION,
            BfmEnvironments.TEST,
            BfmEnvironments.LOCAL
        )

    override suspend fun getEnvironment(): Environment {
        return cachedEnvironment
            ?: loadEnvironment()
                .also { cachedEnvironment = it }
    }

    override fun getEnvironmentBlocking(): Environment {
        // Blocks the calling thread until getEnvironment returns, which includes a store read
        // whenever the cache is empty.
        return runBlocking(EmptyCoroutineContext) {
            getEnvironment()
        }
    }

    // A stored code selects a predefined environment, else a local one using it as host.
    override suspend fun loadEnvironment(): Environment {
        val environmentCode = genericPreferences.get(environmentKey)

        // A stored "TST" matches TEST here. An unmatched code such as "myhost" finds nothing and
        // falls through to the dynamic case.
        val predefinedEnvironment =
            environments.find { it.code == environmentCode }
        // For an unmatched code, LOCAL is passed to withCodeAndHost with the code string passed
        // twice. This stays null when no code is stored.
        val dynamicEnvironment = environmentCode?.let {
            Environment.withCodeAndHost(
                BfmEnvironments.LOCAL,
                it,
                it
            )
        }

        // With no stored code both candidates are null, and the default follows testMode.
        return predefinedEnvironment
            ?: dynamicEnvironment
            ?: (if (testMode) BfmEnvironments.TEST else BfmEnvironments.PRODUCTION)
    }

    override suspend fun isReportDeprecatedApiUsage(): Boolean {
        // When the flag is unset it defaults to testMode, so it is on in test mode unless
        // explicitly stored as false.
        return genericPreferences.get(reportDeprecatedApiUsageKey) ?: testMode
    }

    override suspend fun isReportDuplicatedRequests(): Boolean {
        return genericPreferences.get(reportDuplicatedRequestsKey) ?: false
    }

    // Clears the cached environment and all stored settings; returns whether any setting was stored.
    override suspend fun isAnyFlagEnabled(): Boolean {
        cachedEnvironment = null

        val allKeys = listOf(
            environmentKey,
            cacheKey,
            logLevelHeaderKey,
            reportDuplicatedRequestsKey,
            reportDeprecatedApiUsageKey,
            logLevelHeaderValueKey
        )

        // Presence is checked before anything is removed, and any stops at the first stored key.
        // The removal loop still clears all six keys.
        val atLeastOneValuePresent = allKeys.any { genericPreferences.get(it) != null }
        allKeys.forEach {
            genericPreferences.remove(it)
        }

        return atLeastOneValuePresent
    }

    override suspend fun isCacheEnabled(): Boolean {
        // The cache counts as enabled when nothing is stored.
        return genericPreferences.get(cacheKey) ?: true
    }

    override suspend fun isLogLevelHeaderEnabled(): Boolean {
        return genericPreferences.get(logLevelHeaderKey) ?: false
    }

    override suspend fun reportDeprecatedApiUsage(enabled: Boolean) {
        genericPreferences.put(reportDeprecatedApiUsageKey, enabled)
    }

    override suspend fun reportDuplicatedRequests(enabled: Boolean) {
        genericPreferences.put(reportDuplicatedRequestsKey, enabled)
    }

    override suspend fun cache(enabled: Boolean) {
        genericPreferences.put(cacheKey, enabled)
    }

    /**
     * The setter changes only memory and never the store, so the value is lost when
     * isAnyFlagEnabled clears the cache or a new instance is created.
     */
    override var selectedEnvironment: Environment?
        get() = cachedEnvironment
        set(value) {
            cachedEnvironment = value
        }

    override suspend fun currentEnvironment(code: String) {
        // Writes the code without touching cachedEnvironment, so getEnvironment keeps returning
        // the earlier result until the cache is cleared.
        genericPreferences.put(environmentKey, code)
    }

    /**
     * isAnyFlagEnabled removes all six keys, including logLevelHeaderValueKey, which no other
     * method here reads.
     */
    companion object {
        val environmentKey = stringPreferencesKey("BFM_ENVIRONMENT_KEY")
        val cacheKey = booleanPreferencesKey("BFM_CACHE_KEY")
        val logLevelHeaderKey = booleanPreferencesKey("BFM_LOG_LEVEL_HEADER_KEY")
        val reportDuplicatedRequestsKey =
            booleanPreferencesKey("REPORT_DUPLICATED_REQUESTS_KEY")
        val reportDeprecatedApiUsageKey =
            booleanPreferencesKey("REPORT_DEPRECATED_API_USAGE_KEY")
        val logLevelHeaderValueKey =
            stringPreferencesKey("BFM_LOG_LEVEL_HEADER_VALUE_KEY")
    }
}
