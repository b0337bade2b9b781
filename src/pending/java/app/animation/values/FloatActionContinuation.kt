/*
 * Suspending extension helpers that read or move scroll and anchored-drag positions.
 * readFloatValue calls a node's scroll-by-offset semantics handler with a packed float pair and
 * unpacks one float from the result. The other functions snap or animate anchored draggable
 * states, sheets and animatables toward a target.
 */
package app.animation.values

import app.animation.AnimatedHolder
import app.compose.content.ComposeHolder
import app.continuation2.GeneralUtils
import app.coroutines.UiInputFlag
import app.geometry.DurationValue
import app.motion.AnchoredAnimationBlock
import app.scroll.AnchoredDraggableState
import app.semantics.ByteChannelHolder
import app.semantics.SemanticsKeys
import app.semantics.SemanticsPropertyKeys
import sheet.SheetState

suspend fun ValueHolder.readFloatValue(nodeId: Float): Float {
    // A node whose config lacks the scroll-by-offset handler makes this throw.
    val handler = ByteChannelHolder.getOrNull(node.config, SemanticsKeys.scrollByOffset)
        ?: throw GeneralUtils.fail("Required value was null.")
    val action = node.config.get(SemanticsPropertyKeys.scrollRange)
    // Packs (0, nodeId) into one long: first float in the high bits, second in the low bits.
    val packed = (0f.toRawBits().toLong() shl 32) or (nodeId.toRawBits().toLong() and 0xffffffffL)
    val result = handler(DurationValue(packed))
    // Keeps only the low 32 bits, which hold the second float; for example, a result packing (0f,
    // 12.5f) returns 12.5f.
    return Float.fromBits((result.packedValue and 0xffffffffL).toInt())
}

suspend fun AnchoredDraggableState.snapAnchoredState(target: Float): Unit {
    snapTo(target)
}

suspend fun ComposeHolder.animateComposeHolder(nodeId: Float): Unit {
    val state = anchoredDraggableState
    val currentDelay = state.currentValueState.value
    // Picks the target state from the current offset, the given value and the current state.
    val intervalSelector = state.computeTarget(state.currentOffset(), nodeId, currentDelay)
    // When the computed target is rejected, the drag settles back on the current state instead,
    // using the same animation block.
    if (state.confirmValueChange(intervalSelector))
        state.anchoredDrag(intervalSelector, UiInputFlag.Default, AnchoredAnimationBlock(state, nodeId, null, 1))
    else
        state.anchoredDrag(currentDelay, UiInputFlag.Default, AnchoredAnimationBlock(state, nodeId, null, 1))
}

suspend fun SheetState.snapSheetState(target: Float): Unit {
    anchoredDraggableState.snapTo(target)
}

suspend fun AnimatedHolder.animateHolder(nodeId: Float): Unit {
    animatableValue.animateTo(nodeId)
}
