package app.achievements

import app.achievements.local.SaveAchievementsTask
import app.privovan.result.Success
import app.mapping.TransformTask
import app.network.ApiCallTask
import app.results.transformResult
import app.shared.FetchTask
import app.shared.RequestTask
import kotlinx.coroutines.withContext

/**
 * Suspend block bound to an [AchievementsRepository] and a key.
 * Variant 0 fetches the achievements, stores them locally and marks the key as synced in the cache;
 * any other variant runs the remote request for the key and returns its result.
 */
class HoedzoekersSyncJob(
    private val repository: AchievementsRepository,
    private val key: String,
    private val variant: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        when (variant) {
            0 -> {
                val response = withContext(
                    repository.dispatchers.io,
                    ApiCallTask(repository, FetchTask(repository, null, 1), null),
                )
                val result = transformResult(response, TransformTask(2, null, 1))
                // A non-success result returns without saving or marking the key, so the next run
                // fetches again.
                if (result !is Success) {
                    return Unit
                }
                val localDataSource = repository.localDataSource.get()
                val achievements = result.data as List<*>
                withContext(
                    localDataSource.dispatcher,
                    SaveAchievementsTask(achievements, key, localDataSource, null, 0),
                )
                // The synced flag is set only after the local save returned; if the save throws,
                // the key stays unmarked.
                repository.cache.put(AchievementsRepository.achievementsCacheKey(key), true)
                return Unit
            }
            else -> {
                // Every variant other than 0 lands here and returns the request result unchanged.
                val remoteDataSource = repository.remoteDataSource.get()
                return withContext(remoteDataSource.dispatcher, RequestTask(null, remoteDataSource, key, 28))
            }
        }
    }
}
