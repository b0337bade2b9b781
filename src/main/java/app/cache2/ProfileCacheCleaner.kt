/*
 * Deletes entries in the cache's PROFILE folder whose names start with no profile id from the data
 * source held in the Ref, logging each one.
 */
package app.cache2

import datasource.LocalDataSource
import kotlin.jvm.internal.Ref
import logging.Logger
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import storage.BirthdayScheduler
import java.io.File

class ProfileCacheCleaner(
    private val fragment: Ref.ObjectRef<LocalDataSource>,
    private val storage: BirthdayScheduler,
) {
    suspend fun deleteOrphanedFiles() {
        val profileIds =
            fragment.element.findAllProfiles()
                .map(Profile::id)
        // A null listing skips deletion. Matching is a case-sensitive prefix test, so profile id
        // "42" keeps the file "42_avatar".
        File(storage.cacheDir(), "PROFILE").listFiles()
            ?.filter { file ->
                profileIds.none { file.name.startsWith(it, ignoreCase = false) }
            }
            ?.forEach {
                Logger.log("Deleting ${it.name} because there is no profile for it!")
                it.deleteRecursively()
            }
    }
}
