/*
 * A WorkManager coroutine worker that runs on the injected dispatcher and checks whether the
 * offline cache has expired. If it has, it clears old cached files, then orphaned profile files,
 * then old cached images, and finally the Retrofit cache. It reports success whether or not any
 * cleanup ran. A separate helper deletes a single file under the app's data directory.
 */
package nl.garnolin.donaldduck.data.offline

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import cache.ClearRetrofitCacheUseCase
import cache.DeleteOldCachedImagesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.domain.networking.UseCacheControlHeader
import offline.OfflineUseCase
import app.cache2.CacheCleaner
import app.cache2.ProfileCacheCleaner
import timber.log.Timber
import java.io.File
import kotlin.coroutines.resume

class ExpireFilesUseCase(
    private val context: Context,
    params: WorkerParameters,
    @UseCacheControlHeader
    private val useCacheControlHeader: Boolean,
    private val offlineUseCase: OfflineUseCase,
    private val deleteUnusedCachedItems: CacheCleaner,
    private val deleteUnusedProfileItemsUseCase: ProfileCacheCleaner,
    private val deleteOldCachedImages: DeleteOldCachedImagesUseCase,
    private val clearRetrofitCache: ClearRetrofitCacheUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        return withContext(ioDispatcher) {
            // doWork suspends until the launched child resumes it, and the child runs in the
            // withContext scope on ioDispatcher.
            suspendCancellableCoroutine<Result> { continuation ->
                launch {
                    if (offlineUseCase.isCacheExpired()) {
                        deleteUnusedCachedItems.deleteOldFiles()
                        deleteUnusedProfileItemsUseCase.deleteOrphanedFiles()
                        deleteOldCachedImages(emptyList())
                        clearRetrofitCache(useCacheControlHeader)
                    }

                    // This is reached whether or not the cache had expired; an exception thrown
                    // above cancels the scope instead of resuming it.
                    continuation.resume(Result.success())
                }
            }
        }
    }

    // Deletes a file relative to the app's data directory
    fun deleteFile(filename: String) {
        try {
            File(context.filesDir.parent + "/" + filename).delete()
        } catch (e: SecurityException) {
            Timber.e(e)
        }
    }
}
