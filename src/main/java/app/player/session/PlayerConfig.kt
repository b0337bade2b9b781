package app.player.session

import app.player.AudioServiceClient
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Used by app.session3.ScopedStateFactory (the waiting player definitions build it, as
 * `SessionConnector`, from the service client, the session manager and the main context): what each
 * PlayerSession it makes is built with.
 */
class PlayerConfig(
    val controller: AudioServiceClient,
    val connector: ComicHandler,
    val scope: CoroutineDispatcher,
)
