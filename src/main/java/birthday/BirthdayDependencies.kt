/*
 * Bundles the repository, expiring memory cache and mutex shared by BirthdayCacheLoader. Loaders
 * serialize only when they are built with the same instance.
 */
package birthday

import app.cache2.ExpiringCache
import app.compat.PlatformCompat
import app.discover.HomepageRepository
import home.SubHomepageFragmentConstants
import kotlinx.coroutines.sync.Mutex

class BirthdayDependencies(
    val store: HomepageRepository,
    val timeSource: PlatformCompat,
    val cache: SubHomepageFragmentConstants,
    val memoryCache: ExpiringCache
) {

    val mutex: Mutex = Mutex()
}
