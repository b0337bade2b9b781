/*
 * Reports the delegate's visible rectangle to the holder's manager through one reused Rect.
 */
package app.autofill

import app.content.ContentHandle

class VisibleRectUpdater(val holder: ItemActionLambda, val delegate: ContentHandle) : Function4<Int, Int, Int, Int, Unit> {
    override fun invoke(left: Int, top: Int, right: Int, bottom: Int) {
        holder.reusableRect.set(left, top, right, bottom)
        // The manager receives the holder's shared Rect, which the next call overwrites.
        holder.manager.onVisibleRectChanged(delegate.id, holder.reusableRect, holder.owner)
    }
}
