package profile.appearance

import app.achievements.AchievementsRepository
import account.VideoOwnerState
import app.dispatch6.MultiTypeHandler
import kotlinx.coroutines.flow.Flow
import app.cache2.ExpiringCache
import app.customization.CacheFileStore
import theming.BackgroundProvider

/**
 * Holds the stores used by the background lambdas, which read these fields directly.
 */
public class BackgroundRepository internal constructor(
    public val assetStore: MultiTypeHandler,
    public val database: CacheFileStore,
    public val imageLoader: MultiTypeHandler,
    internal val achievementsRepository: AchievementsRepository,
    public val memoryCache: ExpiringCache,
    public val cache: VideoOwnerState,
) : BackgroundProvider {

    public override fun removeBackground(id: String) {
        cache.remove(id)
    }

    /**
     * Observes the cache under cacheId and loads through the database-query branch of
     * ProfileCustomizationLambda.
     */
    override fun observeBackground(cacheId: String): Flow<*> {
        return cache.observe(
            cacheId,
            ProfileCustomizationLambda(
                repository = this,
                variant = 0,
            ),
        )
    }
}
