package app.tiles

/**
 * A tile of a [TileGrid]: its value and whether it is locked, as app.args.StripTouchListener's tile
 * kind reads them.
 */
class Tile(val value: Int, val locked: Boolean)
