package app.giveaway

import app.coroutine.tasks.mapGiveawayOutcome
import app.feed.model.UnclaimedState
import app.privovan.result.Success
import app.ui.ActionType
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import giveaway.api.GiveawayApi
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.data.giveaway.remote.GiveawayResult

/**
 * The giveaway repository that HomepageViewModel claims through: [claim] asks the backend
 * ([GiveawayApi]) on [dispatcher] and answers the card's new state, the claim's outcome (won or
 * lost, with the prize); a claim that fails leaves the giveaway unclaimed.
 */
class TaskCallbackHolder(
    private val api: GiveawayApi,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun claim(id: String): ActionType = withContext(dispatcher) {
        val result = try {
            api.claimGiveaway(id).mapResponseBody()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.mapExceptionToError()
        }
        if (result is Success) mapGiveawayOutcome(result.data as GiveawayResult) else UnclaimedState.INSTANCE
    }
}
