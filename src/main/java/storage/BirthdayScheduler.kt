package storage

import android.content.Context
import java.io.File

/**
 * The folder the cache cleanups look in ([cacheDir]): the app's cache folder, which holds the
 * folders of downloaded pages and editions by id and the profiles' files under PROFILE.
 */
class BirthdayScheduler(private val context: Context) {
    fun cacheDir(): File = context.cacheDir

    /**
     * The last step of clearing the collection (CollectionRepository.refreshAll, as the account
     * is left): once the stored comics and editions are gone, their downloaded folders and every
     * other file in the cache folder go too.
     */
    fun schedule() {
        cacheDir().listFiles()?.forEach { it.deleteRecursively() }
    }
}
