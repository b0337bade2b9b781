/*
 * Packs five unrelated three-argument callbacks into one function object: the integer tag picks
 * which private routine runs, the two captured values become that routine's fixed inputs, and the
 * three call arguments supply the rest. The branches start a drag and queue its start event, pick
 * a pager snap target between two bounds, set a typeface span on text, emit a row of toolbar
 * items, or show a skip button. Each branch casts the captured values and arguments to the types
 * it needs. A caller must therefore pair every tag with matching values, or the invocation fails
 * with a ClassCastException.
 */
package app.scroll

import actions.MenuItemAction
import actions.VisibilityAction
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import arrangement.rowMeasurePolicy
import arrangement.spacedBy
import common.LabelButton
import composables.rememberComposableLambda
import font.FontResolver
import androidx.compose.ui.text.font.FontWeight
import font.ResolvedTypeface
import fonts.TypefaceTracker
import geometry.Offset
import immutable.ImmutableItems
import jobs.launchJob
import nl.garnolin.donaldduck.style.R
import node.NodeSetters
import nodes.applyKeyHash
import pager.PagerController
import androidx.compose.foundation.pager.PagerState
import pager.SnapConstants
import androidx.compose.ui.unit.LayoutDirection
import platform.materializeModifier
import pointer.PointerChange
import androidx.compose.runtime.Composer
import runtime.ComposerImpl
import runtime.updateNode
import screen.isWideScreen
import shared.addPointerChange
import shared.clickable
import shared.stringResource
import shared.testTag
import snapping.calculateSnapItem
import snapping.snapItemEquals
import spans.TypefaceSpanCompat
import androidx.compose.ui.text.SpanStyle
import support.createChannel
import support.dragOffset
import support.isScrollingForward
import text.FontHolder
import theme.accentColor
import toolbar.ToolbarAction
import tracking.MotionTracker
import typeface.TypefaceState
import widgets.ToolbarItem
import kotlin.math.abs
import kotlin.math.min

/**
 * The captured values never change after construction, so one instance always runs the same branch
 * with the same first and second inputs.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambda(
    private val first: Any?,
    private val second: Any?,
    private val tag: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Any tag outside 0 to 3 falls through to the skip button, which reads only arg2 of the three
     * call arguments.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (tag) {
            0 -> {
                val node = first as DragNode
                val tracker = second as MotionTracker
                onDragStart(node, tracker, arg1 as PointerChange, arg2 as PointerChange, arg3 as Offset)
            }
            1 -> {
                val pagerState = first as PagerState
                val layoutDirection = second as LayoutDirection
                snapOffset(pagerState, layoutDirection, arg1 as Float, arg2 as Float, arg3 as Float)
            }
            2 -> {
                val builder = first as android.text.Spannable
                val fontHolder = second as FontHolder
                applyTypeface(builder, fontHolder, arg1 as SpanStyle, arg2 as Int, arg3 as Int)
            }
            3 -> {
                val actions = first as ImmutableItems
                val onAction = second as Function1<*, *>
                toolbarActions(actions, onAction, arg1 as ImmutableItems, arg2 as ComposerImpl, arg3 as Int)
            }
            else -> {
                val onSkip = first as Function1<*, *>
                val controller = second as PagerController
                skipButton(onSkip, controller, arg2 as ComposerImpl)
            }
        }
    }

    /**
     * Builds the typeface from the span's family, weight, style and synthesis and sets it over
     * start to end. A missing weight defaults to Normal, a missing style to 0 and a missing
     * synthesis to a fixed default value.
     */
    private fun applyTypeface(
        builder: android.text.Spannable,
        fontHolder: FontHolder,
        span: SpanStyle,
        start: Int,
        end: Int,
    ): Any {
        val family = span.fontFamily
        val weight = span.fontWeight ?: FontWeight.Normal
        val style = span.fontStyle?.value ?: 0
        val synthesis = span.fontSynthesis?.value ?: 65535

        // The holder's state must be a TypefaceState. Its tracker field is replaced on each
        // resolution that is not already a ResolvedTypeface, so every new tracker is built with
        // the one before it.
        val state = fontHolder.state as TypefaceState
        val resolved = (state.resolver as FontResolver).resolve(family, weight, style, synthesis)
        val typeface =
            if (resolved !is ResolvedTypeface) {
                // Unresolved fonts go through a tracker that keeps the previous one
                val previous = state.tracker
                TypefaceTracker(resolved, previous).also { state.tracker = it }.typeface()
            } else {
                resolved.value as Typeface
            }

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either edge
        // of the range.
        builder.setSpan(TypefaceSpanCompat(1, typeface), start, end, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return Unit
    }

    /**
     * The accumulated drag distance is reset before any check, so even a rejected press clears it.
     * The event loop is launched lazily on the first accepted drag, and isListening then stays
     * set, so later drags only feed the existing channel.
     */
    private fun onDragStart(
        node: DragNode,
        tracker: MotionTracker,
        down: PointerChange,
        slopChange: PointerChange,
        postSlop: Offset,
    ): Any {
        node.dragDistance = 0L
        if (!node.canDrag(down)) return Unit
        if (!node.isListening) {
            // The channel is created only once, and later starts reuse it.
            if (node.channel == null) {
                node.channel = createChannel(Int.MAX_VALUE, 6, null)
            }
            node.isListening = true
            launchJob(node.nodeScope(), null, null, DragEventLoop(node, null), 3)
        }
        // The down change enters the motion tracker with a zero offset, so tracking begins at the
        // press point.
        addPointerChange(tracker, down, Offset(0L))
        val startOffset = slopChange.position - postSlop
        // trySend does not suspend, and the safe call drops the event when there is no channel.
        node.channel?.trySend(DragStarted(startOffset))
        return Unit
    }

    /**
     * Chooses which candidate offset a pager fling settles on. For horizontal pagers in non-LTR
     * layouts, direction is flipped because forward runs the other way on screen. The drag offset
     * is converted into pages: a page size of 400 and an offset of 260 give pageOffset 0.65,
     * pageIndex 0 and pageFraction 0.65.
     */
    private fun snapOffset(
        pagerState: PagerState,
        layoutDir: LayoutDirection,
        velocity: Float,
        lowerBound: Float,
        upperBound: Float,
    ): Float {
        var isForward = isScrollingForward(pagerState, velocity)
        val isVertical = pagerState.layoutInfo().orientation == Orientation.Vertical
        if (!isVertical && layoutDir != LayoutDirection.Ltr) {
            isForward = !isForward
        }
        val pageSize = pagerState.layoutInfo().pageSize
        // A zero page size yields an offset of 0 rather than a division by zero.
        val pageOffset = if (pageSize == 0) 0f else dragOffset(pagerState) / pageSize
        val pageIndex = pageOffset.toInt()
        val pageFraction = pageOffset - pageIndex.toFloat()
        val snapItem = calculateSnapItem(velocity, pagerState.density)

        // Snap item 1 always takes the upper bound, item 2 the lower bound, and any item other
        // than 0, 1 or 2 gives 0f; only item 0 looks at the drag itself.
        return if (snapItemEquals(snapItem, 0)) {
            // If the drag is more than half a page past the index, direction decides. Otherwise, a
            // drag beyond the smaller of the minimum snap distance and half a page-with-spacing
            // lets direction decide the opposite way, and failing both the nearer bound wins. With
            // fraction 0.65 moving forward, useLower is false, giving upperBound.
            val useLower =
                when {
                    abs(pageFraction) > 0.5f -> !isForward
                    abs(pageOffset) >= abs(
                        min(pagerState.density.toPx(SnapConstants.minDistance), pagerState.pageSizeWithSpacing() / 2.0f) /
                            pagerState.pageSizeWithSpacing()
                    ) -> isForward
                    else -> abs(lowerBound) < abs(upperBound)
                }
            if (useLower) lowerBound else upperBound
        } else if (snapItemEquals(snapItem, 1)) {
            upperBound
        } else if (snapItemEquals(snapItem, 2)) {
            lowerBound
        } else {
            0f
        }
    }

    private fun skipButton(
        onSkip: Function1<*, *>,
        controller: PagerController,
        composer: ComposerImpl,
    ): Any {
        // Using or rather than || makes both changed checks run on every composition.
        val changed = composer.changed(onSkip) or composer.changed(controller)
        // The callback is rebuilt only when onSkip or controller changes, or when the slot still
        // holds Composer.Empty on first composition. Otherwise, recomposition reuses the same
        // instance.
        var callback = composer.rememberedValue()

        if (changed || callback == Composer.Empty) {
            callback = VisibilityAction(onSkip, controller, 10)
            composer.updateRememberedValue(callback)
        }

        val modifier = clickable(Modifier, null, callback as () -> Unit, composer, 2)
        LabelButton(accentColor(composer), modifier, stringResource(R.string.instructions_skip, composer), false, false, false, 0, composer, 0, 120)

        return Unit
    }

    /**
     * Emits a full-width row tagged toolbar_actions with one ToolbarItem per action, and nothing
     * when actions is empty. Padding and spacing are 32 dp when isWideScreen is true and 16 dp
     * otherwise, with items pushed toward the end and centred vertically.
     */
    private fun toolbarActions(
        items: ImmutableItems,
        callback: Function1<*, *>,
        actions: ImmutableItems,
        composer: ComposerImpl,
        changed: Int,
    ): Any {
        var flags = changed
        // If the bits under mask 6 are clear, the composer's own check on actions sets them to 4
        // or 2.
        if (flags and 6 == 0) {
            flags = flags or if (composer.changed(actions)) 4 else 2
        }
        if (composer.shouldExecute(flags and 1, flags and 0x13 != 18)) {
            if (!actions.isEmpty()) {
                val padding = Dp(32f)
                val spaceBy = Dp(16f)
                val modifier = testTag(Modifier, "toolbar_actions")
                    .fillMaxWidth()
                    .padding(horizontal = if (isWideScreen(composer)) padding else spaceBy)

                val rowSpec = rowMeasurePolicy(
                    spacedBy(if (isWideScreen(composer)) padding else spaceBy, Alignment.End),
                    Alignment.CenterVertically,
                    composer,
                    48
                )
                val position = composer.compoundKeyHash
                // Folds the 64-bit key hash into an Int by xoring its high half into its low half:
                // 0x100000002 becomes 1 xor 0x100000002 = 0x100000003, which truncates to 3.
                val hash = (position ushr 32 xor position).toInt()
                val localMap = composer.currentLocalMap()
                val applied = materializeModifier(composer, modifier)

                // Emits the row layout node by hand
                val factory = NodeSetters.constructor
                // The node must be started before the setters run: createNode when inserting,
                // useNode when reusing, so the updateNode calls below apply to this row.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }

                updateNode(NodeSetters.setMeasurePolicy, composer, rowSpec)
                updateNode(NodeSetters.setLocalMap, composer, localMap)
                val keyHashSetter = NodeSetters.setKeyHash
                // The key hash is written when inserting or when the remembered value differs from
                // it.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    applyKeyHash(hash, composer, hash, keyHashSetter)
                }
                updateNode(NodeSetters.setModifier, composer, applied)

                composer.startReplaceGroup(1068359168)
                // Each action gets a remembered composable lambda built from the action and
                // callback. The replace group around the loop lets the number of items change
                // between compositions.
                for (action in actions as Iterable<ToolbarAction>) {
                    val lambda =
                        rememberComposableLambda(
                            1904909821, MenuItemAction(action, callback, 9),
                            composer)
                    ToolbarItem(action.title(), null, lambda, composer, 6 shl 6)
                }
                composer.endGroup(false)
                composer.endGroup(true)
            }
        } else {
            // When shouldExecute declines, the earlier output is kept by skipping to the end of
            // the group.
            composer.skipToGroupEnd()
        }

        return Unit
    }
}
