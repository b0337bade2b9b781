package profile.appearance

import app.achievements.AchievementsRepository
import account.VideoOwnerState
import app.dispatch6.MultiTypeHandler
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import app.privovan.result.Failure
import app.cache2.ExpiringCache
import app.customization.CacheFileStore
import theming.BackgroundProvider
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import app.api.BackgroundApi
import app.privovan.result.Result
import app.privovan.result.Success
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.data.background.BackgroundResponse
import nl.garnolin.donaldduck.domain.background.BackgroundItem

/**
 * Holds the stores used by the background lambdas, which read these fields directly.
 */
public class BackgroundRepository internal constructor(
    public val assetStore: MultiTypeHandler,
    public val database: CacheFileStore,
    public val imageLoader: MultiTypeHandler,
    public val achievementsRepository: AchievementsRepository,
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

    /**
     * The profile's background once it is read, as observeBackground gives it under the caller's
     * name; null when the profile has none or the read fails (used by personalized's view model).
     */
    suspend fun loadCurrentBackground(): BackgroundItem? =
        ((observeBackground("PersonalizedViewModel").first { it is Success<*> || it is Failure }) as? Success<*>)?.data as BackgroundItem?

    /**
     * The backgrounds to choose from, as the backgrounds API ([assetStore]: the API and the
     * dispatcher its calls run on) gives them; a refused or failed call gives its failure (used by
     * the backgrounds screen's view model).
     */
    suspend fun fetchBackgrounds(): Result<List<BackgroundItem>> = withContext(assetStore.dispatcher) {
        val result = try {
            (assetStore.primary as BackgroundApi).fetchBackgrounds().mapResponseBody()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.mapExceptionToError()
        }
        if (result is Success<*>) {
            Success((result.data as BackgroundResponse?)?.items.orEmpty().map { BackgroundItem(it.id, it.name, it.imageUrl) })
        } else {
            @Suppress("UNCHECKED_CAST")
            result as Result<List<BackgroundItem>>
        }
    }
}
