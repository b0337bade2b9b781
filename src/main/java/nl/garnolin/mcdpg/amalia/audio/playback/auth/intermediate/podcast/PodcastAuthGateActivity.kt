/*
 * An overlay gate screen that looks up the latest episode URL for a podcast and wraps it in a
 * `PodcastAudioAction`. It follows the same pattern as the article audio gate: the navigator is
 * the queue from the "actionQueue" extra.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.podcast

import authaction.PodcastAudioAction
import amalia.auth.gate.OverlayActivity
import app.args.extrasProvider as argument
import app.navigation2.AuthActionQueue as AmaliaAuthActionQueue
import org.koin.android.ext.android.inject
import podcastusecase.PodcastUseCase
import result.Failure
import result.ReactionResult
import result.ReactionResult.Success

class PodcastAuthGateActivity : OverlayActivity() {

    /**
     * The id is read from the extra key "podcastIntent", so callers must put it there and not
     * under the property name.
     */
    private val podcastId: String by argument("podcastIntent")
    private val actionQueueArg: AmaliaAuthActionQueue by argument("actionQueue")

    private val useCase: PodcastUseCase by inject()

    override fun createNavigator(): AmaliaAuthActionQueue {
        return actionQueueArg
    }

    /**
     * The URL returned on success becomes the action's payload. A `Failure` goes back untouched to
     * the base activity.
     */
    override suspend fun handleAction(): ReactionResult<Any> {
        return when (val result = useCase.getLatestPodcastEpisodeUrl(podcastId = podcastId)) {
            is Success -> Success(PodcastAudioAction(result.value))
            is Failure -> result
        }
    }
}
