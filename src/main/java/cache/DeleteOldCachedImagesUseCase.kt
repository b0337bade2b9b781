package cache

import android.content.Context
import clock.ClockUtils
import clock.isOlderThan
import logging.Logger
import kotlin.time.Duration.Companion.days

/**
 * Deletes the image loader's cached files (the cache folder's image_cache) that have not been
 * modified for [MAX_AGE], but those named in the list given. ExpireFilesUseCase calls it; it
 * follows the steps of the file-expiry worker's other version (the Coil cache step of
 * app.tasks2.FeatureFlagLambda kind 11).
 */
class DeleteOldCachedImagesUseCase(private val context: Context, private val clock: ClockUtils) {

    suspend operator fun invoke(keep: List<String>) {
        val imageCache = context.cacheDir.resolve("image_cache")
        // listFiles gives null when image_cache is missing or not a directory: nothing is deleted
        // then. A file whose lastModified throws SecurityException counts as not expired.
        val expiredFiles = imageCache.listFiles()?.filter { file ->
            file.name !in keep && try {
                clock.isOlderThan(file.lastModified(), MAX_AGE)
            } catch (e: SecurityException) {
                false
            }
        }
        expiredFiles?.forEach { file ->
            Logger.log("Deleting ${file.name} from Coil cache because it hasn't be used for more than ${MAX_AGE.inWholeDays} day(s)")
            file.deleteRecursively()
        }
    }

    companion object {
        /** As long as the other cached files of the app are kept unused (app.cache2.CacheCleaner). */
        val MAX_AGE = 3.days
    }
}
