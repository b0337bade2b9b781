package app.ui

import factory.PlayerFactory
import media.Playable
import app.game.model.Piece
import player.AmaliaAudioPlayer

/**
 * Returns (page index, index within page) of the first piece with this id. Null slots never match.
 * Returns null when no piece matches.
 */
fun findIndexOfItem(
    id: Int,
    pieces: List<List<Piece?>>,
): Pair<Int, Int>? = pieces
    .mapIndexed { pageIndex, page -> page.mapIndexed { index, piece -> piece to Pair(pageIndex, index) } }
    .flatten()
    .firstOrNull { it.first?.id == id }
    ?.second

fun PlayerFactory.playPlayable(
    playable: Playable,
    onAction: (AmaliaAudioPlayer) -> Unit,
) {
    val player = create(playable)
    // onAction runs before start so the caller can configure the player first.
    onAction(player)
    player.start()
}
