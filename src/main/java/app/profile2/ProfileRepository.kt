package app.profile2

import app.cache2.ExpiringCache
import app.privovan.ResourcePair
import birthday.ResourceProvider
import search.SearchHistory
import datasource.LocalDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import app.dispatch6.MultiTypeHandler
import app.dispatch6.ProfileApi
import profiles.ProfileRepositoryImpl
import app.privovan.result.Success
import flowbuilder.ProfilesReadLambda
import lambdas.LocalReadLambda
import tasks.ClearLambda

class ProfileRepository(
    internal val dataSource: MultiTypeHandler,
    internal val localDatasource: LocalDataSource,
    private val bitmapUseCase: SearchHistory,
    internal val memoryCache: ExpiringCache,
    private val resourcesQueue: ResourcePair,
    private val scheduler: ResourceProvider,
    internal val contextHolder: CoroutineDispatcher
) {
    internal val stateHolder: Mutex = Mutex()

    suspend fun clearProfiles() {
        // The in-memory copy is dropped first, so a later read cannot serve profiles that the
        // local clear removes.
        memoryCache.remove("PROFILES_CACHE_KEY")
        // localDatasource must be a ProfileRepositoryImpl here and in the other methods; any other
        // LocalDataSource makes this cast throw.
        val local = localDatasource as ProfileRepositoryImpl
        withContext(local.dispatcher, ClearLambda(local, false, null, 1))
    }

    suspend fun setSelectedProfileId(id: String?) {
        val local = localDatasource as ProfileRepositoryImpl
        val key = ProfileRepositoryImpl.SELECTED_PROFILE_ID_KEY
        val store = local.store
        // A null id removes the key instead of storing null, so no selection reads back as an
        // absent value.
        if (id == null) {
            store.remove(key)
        } else {
            store.write(key, id)
        }
    }

    suspend fun getSelectedProfile(): Profile? {
        val local = localDatasource as ProfileRepositoryImpl
        // Without a stored id there is no selected profile, and the profile list is never read.
        val selectedId = withContext(local.dispatcher, LocalReadLambda(local, null, 24)) as String? ?: return null
        val profiles = withContext(local.dispatcher, ProfilesReadLambda(local, null, 3)) as Iterable<*>
        // This returns null when the stored id matches no stored profile, for example after the
        // profiles have been cleared.
        return profiles.firstOrNull { (it as Profile).id == selectedId } as Profile?
    }

    suspend fun getProfileCount(): Int {
        // A count that was never written reads as 0.
        val count = (localDatasource as ProfileRepositoryImpl).store.read(ProfileRepositoryImpl.PROFILE_COUNT_KEY)
        return count ?: 0
    }

    /** The stored profiles (the birthday scheduler reads their dates of birth). */
    suspend fun getProfiles(): List<Profile> {
        val local = localDatasource as ProfileRepositoryImpl
        return withContext(local.dispatcher) { local.findAllProfiles() }
    }

    /**
     * Sends [profile] to the backend (a new profile when [create], else the update of the profile
     * of its id) through the ProfileLoadCoroutine: once the backend took it, the cached list is
     * dropped and the profiles are loaded again into the stored ones (DataFetchCoroutine kind 0).
     * True when the backend took it.
     */
    suspend fun saveProfile(profile: Profile, create: Boolean): Boolean =
        ProfileLoadCoroutine(this, profile, if (create) 0 else 1).invoke() is Success<*>

    /**
     * Synchronizes the stored profiles with the backend's list (StartupObserver, each time the app
     * comes to the foreground): the cached list is dropped and the profiles loaded again
     * (DataFetchCoroutine kind 0). False when the backend gave no list (or could not be reached).
     */
    suspend fun syncProperties(): Boolean {
        memoryCache.remove("PROFILES_CACHE_KEY")
        return withContext(contextHolder, DataFetchCoroutine(this)) is Success<*>
    }

    /** Deletes the profile of [id] at the backend, then from the stored profiles. True when the backend took it. */
    suspend fun deleteProfile(id: String): Boolean {
        val api = dataSource.primary as ProfileApi
        val response = withContext(dataSource.dispatcher) { api.deleteProfile(id) }
        if (!response.isSuccessful) return false
        memoryCache.remove("PROFILES_CACHE_KEY")
        val local = localDatasource as ProfileRepositoryImpl
        withContext(local.dispatcher) { local.saveProfiles(local.findAllProfiles().filterNot { it.id == id }) }
        return true
    }
}
