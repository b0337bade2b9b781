package achievements

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class AchievementsFetcher(
    val service: AchievementsService,
    val dispatcher: CoroutineDispatcher,
) {

    // Runs the request on the given dispatcher.
    suspend fun load() = withContext(dispatcher) {
        // Returns the raw Retrofit Response; status and body are not checked here.
        service.getUnfilteredAchievements()
    }
}
