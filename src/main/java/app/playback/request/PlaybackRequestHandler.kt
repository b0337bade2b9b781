/*
 * Serves playback requests in three ways: it fetches content by media item, it starts a playable
 * on the player coordinator and restarts state emission for each new request, and it checks
 * authorization and caches each decision. Player calls run on the dispatcher held by
 * PlaybackContext, while the emission job is launched in the controller's flow scope, so each
 * request replaces the previous job.
 */
package app.playback.request

import authcontent.AuthContent as AuthRequest
import app.audio.model.LoadedContent
import app.audio.player.SessionSettings
import authresult.AuthDecision
import authcache.ResponseCache as AuthResponseCache
import app.content.repository.ContentRepository
import app.edition.sync.PlayableController
import app.edition.sync.ReplyContext
import app.playable.AmaliaAudioPlayable
import app.playable.ReplyTarget
import app.playback.settings.PlaybackSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import result.Failure
import result.ReactionResult

internal class PlaybackRequestHandler(
    private val contentRepository: ContentRepository,
    audioConfig: SessionSettings,
    contextScope: CoroutineDispatcher,
    dispatcher: CoroutineDispatcher,
    private val cache: AuthResponseCache,
    private val authModule: AmaliaAuthCoreModule,
    private val playbackSource: PlayableLoader,
    private val coordinatorHolder: PlaybackContext,
    module: AmaliaAudioPlaybackModule,
    private val requestTracker: PlayableController,
    settings: PlaybackSettings
) {
    private val dispatcher: CoroutineDispatcher
    /**
     * CoroutineScope adds a Job when the contextScope dispatcher carries none, so the whole scope
     * can be cancelled as a unit.
     */
    private val scope: CoroutineScope

    init {
        this.dispatcher = dispatcher
        scope = CoroutineScope(contextScope)
    }

    /**
     * Load content from MediaItem
     *
     * @param mediaItem: MediaItem that needs to be retrieved to a string
     * @return a [ReactionResult.Success] when the content has been found
     */
    suspend fun loadContent(mediaItem: String): ReactionResult<LoadedContent> {
        // A Success value must be a String, since the cast throws otherwise. A Failure is passed
        // through unchanged, so its error carries over to the LoadedContent result.
        val result = contentRepository.dataSource.fetch(mediaItem)
        return when (result) {
            is ReactionResult.Success -> ReactionResult.Success(LoadedContent(result.value as String))

            is Failure -> result
        }
    }

    suspend fun enqueueRequest(playable: AmaliaAudioPlayable, replyTarget: ReplyTarget, replyContext: ReplyContext) {
        // play runs on the coordinator's dispatcher and completes before any earlier job is
        // cancelled.
        withContext(coordinatorHolder.scope) {
            coordinatorHolder.playerCoordinator.play(playable, replyTarget)
        }
        // Only the most recent request keeps running
        requestTracker.job?.cancel("New request arrived")
        // Storing the job lets the next call cancel it, and emitState receives only this request's
        // reply context.
        requestTracker.job = requestTracker.flow.launch {
            requestTracker.emitState(replyContext)
        }
    }

    suspend fun checkAuthorization(contentType: AuthRequest, onAllowed: () -> Unit) {
        // The decision is cached under the request's key before branching, so denials are cached
        // as well as approvals. onAllowed runs only for Allowed, and NotAllowed does nothing.
        val response = authModule.authProvider.authorize(contentType)
        cache.responses.put(AuthResponseCache.key(contentType), response)
        when (response) {
            AuthDecision.Allowed -> onAllowed()
            AuthDecision.NotAllowed -> {}
        }
    }
}
