package app.dragdrop

import app.compose3.NodeChange
import app.input.DragEventInfo
import app.node.DragTargetModifier
import app.node.NodeChainMember
import app.node.NodeChainUtils
import app.ui.DragHitTest
import app.ui.DragUtils
import functional.LayoutNode

/**
 * [DragTargetModifier] node that operates like a linked-list of children in the tree for its
 * specific responsibility, to propagate the given events to its sibling and/or child.
 */
class DropTargetNode : LayoutNode(), DragTargetModifier, NodeChainMember {
    /**
     * The next node at the same level. Events a node does not take for its child go along this
     * chain.
     */
    var sibling: DropTargetNode? = null

    /**
     * Child of this node that is re-dispatched events. Depending on where the event is, this can
     * be re-assigned in [onDragMoved].
     */
    var activeChild: DropTargetNode? = null

    @JvmField
    var nodeId : Long = 0

    /**
     * Dispatches the drop to [activeChild], or to [sibling] when there is no active child.
     */
    fun onDrop(dragEvent: DragEventInfo): Boolean {
        // If there is an active child, its result is returned, even false. The sibling is asked
        // only when there is no active child.
        return activeChild?.onDrop(dragEvent) ?: sibling?.onDrop(dragEvent) ?: false
    }

    fun onDragEntered(dragEvent: DragEventInfo) {
        // Enter and start go to the active child only at the end of the sibling chain. Otherwise
        // they pass to the sibling.
        if (sibling == null) activeChild?.onDragEntered(dragEvent)
        else sibling?.onDragEntered(dragEvent)
    }

    fun onDragExited(dragEvent: DragEventInfo) {
        sibling?.onDragExited(dragEvent)
        // Exit goes to both the sibling and the child. Clearing the child afterwards makes the
        // next move search the descendants again.
        activeChild?.onDragExited(dragEvent)
        // drop the reference to the active child
        activeChild = null
    }

    fun onDragStarted(dragEvent: DragEventInfo) {
        if (sibling == null) activeChild?.onDragStarted(dragEvent)
        else sibling?.onDragStarted(dragEvent)
    }

    fun onDragMoved(dragEvent: DragEventInfo) {
        // Keep the active child while the event stays inside it; otherwise search the
        // descendants for a target under the event.
        val currentChild = activeChild
        var newCandidate: DropTargetNode? = null
        // The current child is checked first, so the target stays put while the pointer remains
        // inside it.
        if (currentChild != null && DragUtils.contains(currentChild, DragHitTest.hitTest(dragEvent))) {
            newCandidate = currentChild
        } else if (node.isAttached) {
            newCandidate = run {
                var searchResult: DropTargetNode? = null
                NodeChainUtils.forEachDescendant<DragTargetModifier>(this) {
                    // The first descendant that contains the point wins. Later matches are
                    // ignored, though the walk goes on.
                    if (searchResult == null && DragUtils.contains(it as DropTargetNode, DragHitTest.hitTest(dragEvent))) {
                        searchResult = it
                    }
                }
                searchResult
            }
        }

        @Suppress("LiftReturnOrAssignment")
        when {
            newCandidate == null && activeChild == null -> {
                sibling?.onDragMoved(dragEvent)
            }
            // When a child is newly entered, the sibling chain gets an exit, so only one branch is
            // active.
            newCandidate != null && activeChild == null -> {
                DragUtils.dispatchEnter(newCandidate!!, dragEvent)
                sibling?.onDragExited(dragEvent)
            }
            // When the child is left, the sibling is entered before the old child gets its exit.
            newCandidate == null && activeChild != null -> {
                if (sibling != null) {
                    DragUtils.dispatchEnter(sibling!!, dragEvent)
                }
                activeChild?.onDragExited(dragEvent)
            }
            newCandidate != activeChild -> {
                if (newCandidate != null) {
                    DragUtils.dispatchEnter(newCandidate, dragEvent)
                }
                activeChild?.onDragExited(dragEvent)
            }
            else -> { // candidate and activeChild are non-null and the same
                newCandidate?.onDragMoved(dragEvent) ?: sibling?.onDragMoved(dragEvent)
            }
        }
        // Stored even when null, so the next move compares against this result.
        this.activeChild = newCandidate
    }

    override fun onNodeChanged(change: NodeChange) = Unit

    /**
     * Every node returns the same key.
     */
    override fun getNodeKey(): Any = DropTargetKey

    override fun setNodeId(id: Long) {
        nodeId = id
    }

    /**
     * Unlinks the node from both chains; nodeId is kept.
     */
    override fun reset() {
        sibling = null
        activeChild = null
    }
}
