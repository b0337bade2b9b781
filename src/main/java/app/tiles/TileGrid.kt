package app.tiles

/**
 * A grid of [Tile]s and the listener told of a tile released, as app.args.StripTouchListener's tile
 * kind calls it.
 */
class TileGrid(val listener: Listener) {
    fun interface Listener {
        fun onTileReleased(value: Int)
    }
}
