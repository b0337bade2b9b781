/*
 * Serves two uses chosen by kind. Kind 0 hands a strip's holder to the adapter's host on a press
 * unless the overlays are hidden. Any other kind starts a drag of an unlocked tile on a press,
 * with its value as metadata, and reports the release on up or cancel.
 */
package app.args

import android.view.MotionEvent
import android.view.View
import app.callbacks.PlatformHelpers
import app.tiles.Tile
import app.tiles.TileGrid

class StripTouchListener(
    val first: Any,
    val second: Any,
    val kind: Int
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (kind) {
            0 -> (first as StripAdapter).let { adapter ->
                val holder = second as ListItemHolder
                if (event.action == MotionEvent.ACTION_DOWN && !adapter.hidden) {
                    adapter.host(holder)
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false
            }
            else -> (first as Tile).let { obj ->
                val grid = second as TileGrid
                obj.locked.let { locked ->
                    val tileValue = obj.value
                    if (!locked) {
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> PlatformHelpers.startDragWithMetadata(v!!, tileValue.toString())
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> grid.listener.onTileReleased(tileValue)
                        }
                    }
                }
                return true
            }
        }
    }
}
