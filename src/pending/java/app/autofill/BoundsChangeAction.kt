/*
 * Wraps four edges in a new Rect on each call and passes it, with index and owner, to
 * holder.manager.
 */
package app.autofill

import android.graphics.Rect

class BoundsChangeAction(val holder: ItemActionLambda, val index: Int) : Function4<Int, Int, Int, Int, Unit> {
    override fun invoke(left: Int, top: Int, right: Int, bottom: Int) {
        holder.manager.onBoundsChanged(index, Rect(left, top, right, bottom), holder.owner)
    }
}
