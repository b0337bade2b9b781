package app.profile2

import `is`.n_2
import `is`.s_2
import app.cache2.ExpiringCache
import app.privovan.ResourcePair
import birthday.BirthdayScheduler
import bitmap.SearchHistory
import datasource.LocalDataSource
import errors.CatchLambda
import flowbuilder.LambdaFlow
import flowbuilder.ProfilesReadLambda
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import lambdas.LocalReadLambda
import mappers.ProfileFunction
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import observe.ObserveLambda
import app.dispatch6.MultiTypeHandler
import semaphore.ClockProvider
import semaphore.IdSet
import storage.ProfileRepositoryImpl
import tasks.ClearLambda

class ProfileRepository(
    private val dataSource: MultiTypeHandler,
    private val localDatasource: LocalDataSource,
    private val bitmapUseCase: SearchHistory,
    private val memoryCache: ExpiringCache,
    private val resourcesQueue: ResourcePair,
    private val scheduler: BirthdayScheduler,
    private val contextHolder: CoroutineDispatcher
) {
    private val stateHolder: IdSet = ClockProvider.create()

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
        val count = (localDatasource as ProfileRepositoryImpl).store.read(ProfileRepositoryImpl.PROFILE_COUNT_KEY) as Int?
        return count ?: 0
    }

    fun observeProfiles(fetch: Boolean, showMainProfile: Boolean) = run {
        val observeLambda = ObserveLambda(showMainProfile, this, fetch, null)
        val profilesFlow = n_2.j(LambdaFlow(observeLambda), ProfileFunction(5))
        val catchLambda = CatchLambda(2, null, 2)
        s_2(catchLambda, profilesFlow)
    }
}
