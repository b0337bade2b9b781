package app.reader2

import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintSet
import b2.Offset
import fs.launch
import nl.garnolin.donaldduck.components.puzzle.differences.DuckDifferencesImageView
import nl.garnolin.donaldduck.components.reading.DuckReaderView
import zs.GestureUpdateTask
import zs.ZoomGestureNode

/**
 * Four-argument callback that runs the handler selected by [id] on [owner].
 */
class ReaderActionHandler(val id: Int, val owner: Any) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        // Every id other than 0 and 1 takes the zoom-gesture path.
        when (id) {
            0 -> {
                // Drops the dimension ratio of the placeholder image and gives it the new size.
                val view = owner as DuckReaderView
                // These casts throw ClassCastException when the arguments have other types.
                val newX = p0 as Int
                val newY = p1 as Int
                val placeholderView2 = view.placeholderView
                val imageView = placeholderView2.imageView
                val imageViewId = imageView.id
                val constraintSet = ConstraintSet()
                constraintSet.clone(placeholderView2)
                // Clearing the ratio lets the explicit width and height set below apply instead of
                // one being derived from the other.
                constraintSet.setDimensionRatio(imageViewId, null)
                constraintSet.applyTo(placeholderView2)
                val layoutParams = imageView.layoutParams
                layoutParams.width = newX
                layoutParams.height = newY
                // Reassigning layoutParams makes the view lay out again with the new size.
                imageView.layoutParams = layoutParams
                return Unit
            }

            1 -> {
                // Forwards the touch event to the differences image's listener.
                val view2 = owner as DuckDifferencesImageView
                // Only p3 is used here.
                val event = p3 as MotionEvent
                val onTouchPositionEvent = view2.onTouchPositionEvent
                if (onTouchPositionEvent != null) {
                    onTouchPositionEvent.invoke(event)
                }
                return Unit
            }

            else -> {
                val node = owner as ZoomGestureNode
                val centroid = p0 as Offset
                val pan = p1 as Offset
                val boundingBox = p2 as Float
                val clip = p3 as Long
                // The node's coroutineScope is only usable while attached, so gesture updates
                // arriving while detached are dropped.
                if (node.isAttached) {
                    node.coroutineScope.launch(block = GestureUpdateTask(node, pan, boundingBox, centroid, clip, null))
                }
                return Unit
            }
        }
    }
}
