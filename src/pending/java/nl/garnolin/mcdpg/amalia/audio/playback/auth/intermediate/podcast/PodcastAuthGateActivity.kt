package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.podcast

import authaction.PodcastAudioAction
import amalia.auth.gate.OverlayActivity
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import org.koin.android.ext.android.inject
import podcastusecase.PodcastUseCase
import result.Failure
import result.ReactionResult
import result.Success

class PodcastAuthGateActivity : OverlayActivity() {

    private val podcastId: String by argument()
    private val actionQueueArg: AmaliaAuthActionQueue by argument()

    private val useCase: PodcastUseCase by inject()

    /**
     * The queue passed in as an argument is reused as the navigator.
     */
    override fun createNavigator(): AmaliaAuthActionQueue {
        return actionQueueArg
    }

    /**
     * A Failure is returned unchanged; on Success the value for podcastId becomes the
     * PodcastAudioAction.
     */
    override suspend fun handleAction(): ReactionResult<Any, Any> {
        return when (val result = useCase.getLatestPodcastEpisodeUrl(podcastId = podcastId)) {
            is Success -> Success(PodcastAudioAction(result.value))
            is Failure -> result
        }
    }
}
