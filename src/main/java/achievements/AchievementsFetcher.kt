package achievements

import app.privovan.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.donaldduck.data.achievements.remote.AchievementsResponse
import push.pushCall
import kotlinx.coroutines.withContext

class AchievementsFetcher(
    val service: AchievementsService,
    val dispatcher: CoroutineDispatcher,
) {

    // Runs the request on the given dispatcher.
    suspend fun load() = withContext(dispatcher) {
        // Returns the raw Retrofit Response; status and body are not checked here.
        service.getUnfilteredAchievements()
    }

    /** The profile's achievements as a [Result]: the answer's body, or the failure its status or error gives. */
    suspend fun getAchievements(): Result<AchievementsResponse> = pushCall({ response: AchievementsResponse -> response }) { load() }
}
