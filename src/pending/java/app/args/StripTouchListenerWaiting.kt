package app.args

import app.callbacks.PlatformHelpers
import app.tiles.Tile
import app.tiles.TileGrid

// StripTouchListener.onTouch, its other kind (a tile of a tile grid; app.tiles.Tile and TileGrid
// are held nowhere): moved aside unchanged until what it names is in the build.
            else -> (first as Tile).let { obj ->
                val grid = second as TileGrid
                obj.locked.let { locked ->
                    val p = obj.value
                    // Locked tiles ignore touches but still consume them.
                    if (!locked) {
                        when (event.action) {
                            // A drag starts on press, carrying the tile value as text. Release and
                            // cancel both report the tile.
                            MotionEvent.ACTION_DOWN -> PlatformHelpers.startDragWithMetadata(v!!, p.toString())
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> grid.listener.onTileReleased(p)
                        }
                    }
                }
                return true
            }
