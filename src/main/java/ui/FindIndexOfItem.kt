package ui

import app.game.model.Piece

// Held nowhere in the build (the shuffle fragment imports it from here; a copy waits in
// app/ui/PlaybackUtilsKt.kt, a file of the audio player's helpers): where a piece lies in the grid.

/** (row, column) of the first piece with this id; null slots never match; null when none does. */
fun findIndexOfItem(id: Int, pieces: List<List<Piece?>>): Pair<Int, Int>? = pieces
    .mapIndexed { row, cells -> cells.mapIndexed { col, piece -> piece to Pair(row, col) } }
    .flatten()
    .firstOrNull { it.first?.id == id }
    ?.second
