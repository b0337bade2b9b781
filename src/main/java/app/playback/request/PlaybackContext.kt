/*
 * Holds the dispatcher that player calls run on and the player coordinator, both fixed at
 * construction.
 */
package app.playback.request

import player.PlayerCoordinator
import kotlinx.coroutines.CoroutineDispatcher

internal class PlaybackContext(scope: CoroutineDispatcher, playerCoordinator: PlayerCoordinator) {
    val scope: CoroutineDispatcher
    val playerCoordinator: PlayerCoordinator

    init {
        this.scope = scope
        this.playerCoordinator = playerCoordinator
    }
}
