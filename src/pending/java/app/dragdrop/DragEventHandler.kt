package app.dragdrop

import android.view.DragEvent
import android.view.View
import androidx.compose.ui.draganddrop.`AndroidDragAndDropManager$modifier$1`
import app.input.DragEventInfo
import app.ui.DragUtils

/**
 * [View.OnDragListener] that forwards the view's drag events to a tree of [DropTargetNode]s.
 */
class DragEventHandler : View.OnDragListener, DragAndDropManager {

    /**
     * Root of the [DropTargetNode] tree that receives the drag events.
     */
    val root = DropTargetNode().apply { nodeId = 0L }

    /**
     * Targets that are told when a drag starts; cleared when the drag ends.
     */
    val dragTargets = DragTargetSet(0)

    /**
     * Modifier bound to this handler.
     */
    val modifier = `AndroidDragAndDropManager$modifier$1`(this)

    /**
     * Maps each platform drag event to the node tree and returns the platform's result. Only
     * STARTED and DROP can return true.
     */
    override fun onDrag(view: View, event: DragEvent): Boolean {
        val dragEvent = DragEventInfo(21, event)

        return when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                var accepted = false
                DragUtils.traverseTargets(root) {
                    // The root is skipped, so only child nodes decide acceptance. Every node still
                    // gets the start event, even after one accepts.
                    if (it !== root && it.dispatchOnStarted(dragEvent)) accepted = true
                }
                // Registered targets are told after the tree is walked. Their answer does not
                // affect acceptance.
                for (target in dragTargets) {
                    target.onDragStarted(dragEvent)
                }
                // True if any non-root node accepted. Android sends the rest of this drag to the
                // view only when STARTED returns true.
                accepted
            }

            DragEvent.ACTION_DRAG_LOCATION -> {
                root.onDragMoved(dragEvent)
                false
            }

            // True means the drop was handled. The result comes from whichever node in the chain
            // handled it.
            DragEvent.ACTION_DROP -> root.onDrop(dragEvent)

            DragEvent.ACTION_DRAG_ENDED -> {
                // Unlike STARTED, the root also gets the end event. The targets are then cleared
                // so the next drag starts with an empty set.
                DragUtils.traverseTargets(root) { it.dispatchOnEnded(dragEvent) }
                dragTargets.clear()
                false
            }

            DragEvent.ACTION_DRAG_ENTERED -> {
                root.onDragEntered(dragEvent)
                false
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                root.onDragExited(dragEvent)
                false
            }

            else -> false
        }
    }
}
