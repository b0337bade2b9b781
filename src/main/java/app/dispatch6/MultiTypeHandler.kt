package app.dispatch6

import kotlin.coroutines.CoroutineContext
import app.cache2.ExpiringCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import profiles.ProfileRepositoryImpl

/**
 * A pair the component builds for the data layer. As a remote data source, [primary] is the
 * Retrofit API it calls and [secondary] the dispatcher those calls run on (token service, profile
 * API, push API); as the media-token refresher, [primary] is the token store and [secondary] the
 * remote source that refreshes it; around the local data source, [secondary] keeps the last value
 * read from it.
 */
class MultiTypeHandler(val primary: Any, var secondary: Any?) {

    /** A wrapper of [primary] alone, such as the profile local data source the interceptors read. */
    constructor(primary: Any) : this(primary, null)

    /** The dispatcher of a remote data source; the same object as [secondary]. */
    val dispatcher: CoroutineDispatcher get() = secondary as CoroutineDispatcher

    /** The name some callers read the dispatcher by, as a context; the same as [dispatcher]. */
    val context: CoroutineContext get() = dispatcher

    /**
     * Around the profile local data source ([primary]): the selected profile's id, read on the
     * source's dispatcher; with none stored, the last id read (kept in [secondary]).
     */
    suspend fun fetchName(): String? {
        val local = primary as ProfileRepositoryImpl
        val name = withContext(local.dispatcher) { local.selectedProfileId() } ?: secondary as String?
        secondary = name
        return name
    }

    /** The name the trace header interceptor reads the selected profile's id by; the same as [fetchName]. */
    suspend fun currentAccountId(): String? = fetchName()

    /**
     * Around the profile local data source ([primary]) with the in-memory cache ([secondary]): the
     * cached profile list is dropped, then the stored profiles (and the selection, when
     * [invalidateSelected]) are cleared.
     */
    suspend fun syncProfiles(invalidateSelected: Boolean) {
        (secondary as ExpiringCache).remove("PROFILES_CACHE_KEY")
        val local = primary as ProfileRepositoryImpl
        withContext(local.dispatcher) { local.clearProfiles(invalidateSelected) }
    }
}
