/*
 * Holds a scoped state factory, a player coordinator and a tracker as private dependencies for
 * queue control.
 */
package app.queue

import player.PlayerCoordinator
import app.session3.ScopedStateFactory
import app.tracking.Tracker

internal class PlayerQueueController(
    private val playbackState: ScopedStateFactory,
    private val playerCoordinator: PlayerCoordinator,
    private val tracker: Tracker,
) {
}
