package storage

import android.content.Context
import java.io.File

/**
 * The folder the cache cleanups look in ([cacheDir]): the app's cache folder, which holds the
 * folders of downloaded pages and editions by id and the profiles' files under PROFILE.
 */
class BirthdayScheduler(private val context: Context) {
    fun cacheDir(): File = context.cacheDir
}
