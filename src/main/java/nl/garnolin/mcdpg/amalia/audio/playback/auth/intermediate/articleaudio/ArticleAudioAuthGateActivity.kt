/*
 * An overlay gate screen that loads the article audio for the `mcId` extra and turns it into an
 * `ArticleAudioAction`. The action queue passed in the extras under "actionQueue" becomes the
 * navigator that receives that result.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.articleaudio

import articleusecase.ArticleAudioUseCase
import authaction.ArticleAudioAction
import amalia.auth.gate.OverlayActivity
import app.args.extrasProvider as argument
import app.navigation2.AuthActionQueue as AmaliaAuthActionQueue
import org.koin.android.ext.android.inject
import result.Failure
import result.ReactionResult
import result.ReactionResult.Success

class ArticleAudioAuthGateActivity : OverlayActivity() {

    private val mcId: String by argument()
    private val actionQueueArg: AmaliaAuthActionQueue by argument("actionQueue")

    private val useCase: ArticleAudioUseCase by inject()

    override fun createNavigator(): AmaliaAuthActionQueue {
        return actionQueueArg
    }

    /**
     * On success, only the `audio` part of the loaded data goes into the action. A `Failure` is
     * passed back unchanged, so the base activity gets the use case's own error.
     */
    override suspend fun handleAction(): ReactionResult<Any> {
        return when (val result = useCase.getAudioData(mcId)) {
            is Success -> Success(ArticleAudioAction(result.value.audio))
            is Failure -> result
        }
    }
}
