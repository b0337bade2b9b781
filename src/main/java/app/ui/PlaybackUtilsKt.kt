/*
 * Returns the (page, index) of the first piece with the given id, scanning pages in order, or
 * null.
 */
package app.ui

import app.game.model.Piece

fun findIndexOfItem(
    id: Int,
    pieces: List<List<Piece?>>,
): Pair<Int, Int>? = pieces
    .mapIndexed { pageIndex, page -> page.mapIndexed { index, piece -> piece to Pair(pageIndex, index) } }
    .flatten()
    .firstOrNull { it.first?.id == id }
    ?.second
