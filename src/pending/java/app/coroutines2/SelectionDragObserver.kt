/*
 * Moves the text cursor as its handle is dragged, working on the shared TextFieldState. onStart
 * anchors the drag at the handle's layout position and switches to Cursor mode. Each onDrag adds
 * its delta and collapses the selection to the offset under the dragged point. onStop and onUp
 * clear the mode and the drag position. onStart must come first, because it resets the offsets
 * that onDrag adds to.
 */
package app.coroutines2

import geometry.DurationValue
import ranges.CollectionFactory
import text.AnnotationTags
import textfield.DisplayState
import textfield.HandleMode

class SelectionDragObserver(val state: TextFieldState) : DisplayState {

    override fun onStart(offset: Long) {
        with(state) {
            val position = HandlePositions.toOffset(getOffset(true))
            val r = layoutHolder?.layoutResult()
            // With no layout result nothing is reset, so a later onDrag starts from the previous
            // anchorOffset.
            if (r == null) return
            val adjustment = r.convertPosition(position)
            anchorOffset = adjustment
            dragPosition.value = DurationValue(adjustment)
            dragOffset = 0L
            handleMode.value = HandleMode.Cursor
            updateSelection(false)
        }
    }

    override fun onDrag(delta: Long) {
        with(state) {
            // The delta is added before the layout check, so deltas made while no layout exists
            // still count.
            dragOffset = DurationValue.plus(dragOffset, delta)
            val r = layoutHolder?.layoutResult()
            if (r == null) return

            dragPosition.value = DurationValue(DurationValue.plus(anchorOffset, dragOffset))

            // Both ends of the range use one original offset, so the selection is always a cursor.
            val rawRange = offsetMapping.toOriginal(r.offsetForPosition(true, currentDrag()!!.packedValue))
            val newSelection = CollectionFactory.rangeOf(rawRange, rawRange)

            // Haptic feedback and an update happen only when the offset changes, not for every
            // delta.
            if (!AnnotationTags.rangeEquals(newSelection, fieldValue().selection)) {
                val lh = layoutHolder
                if (lh == null || lh.showHandles.value) {
                    haptic?.performHapticFeedback(9)
                }
                inputSession.invoke(TextFieldState.createValue(fieldValue().text, newSelection))
                textRange = AnnotationTags(newSelection)
            }
        }
    }

    override fun onStop() {
        with(state) {
            handleMode.value = null
            dragPosition.value = null
        }
    }

    override fun onUp() {
        with(state) {
            handleMode.value = null
            dragPosition.value = null
        }
    }

    override fun onDown() {}

    override fun onCancel() {}
}
