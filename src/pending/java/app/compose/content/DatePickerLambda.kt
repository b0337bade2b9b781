/*
 * Provides composable lambda bodies for the date picker as one function class, with caseIndex
 * choosing the layout. Case 0 builds the header column, case 1 builds a "Container" box that draws
 * around its content, and any other value builds a box that reports its position into a state and
 * shows an overlay. The four untyped fields are cast differently in each case, so an instance
 * needs the field types its case expects. Every case emits layout nodes in the same order: start a
 * reusable node, create or reuse it, set the measure policy, composition locals, key hash and
 * modifier, emit children, then end the node.
 */
package app.compose.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import callbacks.StateAction
import callbacks.StateUpdater
import effects.LabelDrawing
import overlay.OverlayHost
import pickers.LabelAlignments

/**
 * Invoked with a Composer and an Int change flag. Field meanings depend on caseIndex. In case 0
 * they are the leading slot, the trailing slot, DatePickerColors and a TextStyle. In case 1 they
 * are a MutableState, a LabelPosition, PaddingValues and a content lambda. Otherwise they are a
 * Modifier, a MutableState, a content lambda and an OverlayHost.
 */
class DatePickerLambda(
    @JvmField val leadingContent: Any?,
    @JvmField val trailingContent: Any?,
    @JvmField val contentFactory: Any?,
    @JvmField val styleProvider: Any?,
    @JvmField val caseIndex: Int
) : (Any?, Any?) -> Any? {

    /**
     * Builds a case 0 instance, storing colors in contentFactory and style in styleProvider.
     */
    constructor(
        leading: ((Composer, Int) -> Unit)?,
        trailing: ((Composer, Int) -> Unit)?,
        content: ComposableLambda,
        colors: DatePickerColors,
        style: TextStyle
    ) : this(
        leadingContent = leading,
        trailingContent = trailing,
        contentFactory = colors,
        styleProvider = style,
        caseIndex = 0
    )

    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invoke(composer: Any?, changeFlags: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Column holding a row with the optional title and headline, followed by a divider.
                val currentComposer = composer as Composer
                val changed = (changeFlags as Number).toInt()
                // The lambda's own change bits are bits 0-1. (changed and 3) == 2 means unchanged
                // with no forced recomposition, and then the whole node tree is skipped.
                if (currentComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val fillWidth = Modifier.fillMaxWidth(1.0f)
                    val leadingComposable = leadingContent as ((Composer, Int) -> Unit)?
                    val trailingComposable = trailingContent as ((Composer, Int) -> Unit)?
                    val colors = contentFactory as DatePickerColors
                    val textStyle = styleProvider as TextStyle
                    // Top arrangement with start alignment stacks the row and then the divider
                    // from the top-left corner.
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, currentComposer, 0)
                    val columnKeyHash = currentComposer.compositeKeyHashCode.hashCode()
                    val columnLocals = currentComposer.currentCompositionLocalMap
                    val columnModifier = currentComposer.materialize(fillWidth)
                    // The constructor factory is used only while inserting; on recomposition
                    // useNode reuses the existing node.
                    val factory = ComposeUiNode.Constructor
                    currentComposer.startReusableNode()
                    if (currentComposer.inserting) {
                        currentComposer.createNode(factory)
                    } else {
                        currentComposer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(currentComposer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(currentComposer).set(columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is kept in a remembered slot and pushed to the node only on
                    // insertion or when it differs, so an unchanged hash causes no node update.
                    if (currentComposer.inserting || currentComposer.rememberedValue() != columnKeyHash) {
                        currentComposer.updateRememberedValue(columnKeyHash)
                        currentComposer.apply(columnKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(currentComposer).set(columnModifier, setModifier)
                    // With both slots present they are spread to the edges; with only leading
                    // content it sits at the start; with only trailing content, or neither,
                    // content is pushed to the end.
                    val rowArrangement = if (leadingComposable != null && trailingComposable != null) {
                        Arrangement.SpaceBetween
                    } else if (leadingComposable != null) {
                        Arrangement.Start
                    } else {
                        Arrangement.End
                    }
                    val rowFillWidth = Modifier.fillMaxWidth(1.0f)
                    // Bottom alignment lines up the lower edges of the two slots when their
                    // heights differ.
                    val rowPolicy = rowMeasurePolicy(rowArrangement, Alignment.Bottom, currentComposer, 48)
                    val rowKeyHash = currentComposer.compositeKeyHashCode.hashCode()
                    val rowLocals = currentComposer.currentCompositionLocalMap
                    val rowModifier = currentComposer.materialize(rowFillWidth)
                    // The row becomes a child of the column because the column's node has not been
                    // ended yet.
                    currentComposer.startReusableNode()
                    if (currentComposer.inserting) {
                        currentComposer.createNode(factory)
                    } else {
                        currentComposer.useNode()
                    }
                    Updater<ComposeUiNode>(currentComposer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(currentComposer).set(rowLocals, setLocals)
                    if (currentComposer.inserting || currentComposer.rememberedValue() != rowKeyHash) {
                        currentComposer.updateRememberedValue(rowKeyHash)
                        currentComposer.apply(rowKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(currentComposer).set(rowModifier, setModifier)
                    // Leading content receives the TextStyle through ProvideTextStyle, while the
                    // trailing slot below is invoked as is. Different group keys for the present
                    // and absent cases keep slot positions consistent when the leading content
                    // appears or disappears.
                    if (leadingComposable != null) {
                        currentComposer.startReplaceGroup(-516028300)
                        ProvideTextStyle(
                            textStyle,
                            rememberComposableLambda(-738208900, SlotContent(2, leadingComposable), currentComposer),
                            currentComposer,
                            48
                        )
                        currentComposer.endReplaceGroup()
                    } else {
                        currentComposer.startReplaceGroup(-515838022)
                        currentComposer.endReplaceGroup()
                    }
                    // Each branch starts a group with its own key, and both share the
                    // endReplaceGroup that follows the if.
                    if (trailingComposable == null) {
                        currentComposer.startReplaceGroup(-515799087)
                    } else {
                        currentComposer.startReplaceGroup(260455984)
                        trailingComposable.invoke(currentComposer, 0)
                    }
                    currentComposer.endReplaceGroup()
                    // Closes the row, so the divider that follows becomes the column's second
                    // child.
                    currentComposer.endNode()
                    currentComposer.startReplaceGroup(-250360576)
                    HorizontalDivider(null, 0.0f, colors.dividerColor, currentComposer, 0, 3)
                    currentComposer.endReplaceGroup()
                    // Closes the column. Each startReusableNode above is matched by one endNode,
                    // innermost first.
                    currentComposer.endNode()
                } else {
                    currentComposer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                // Box laid out as "Container" that draws around the stored value.
                val currentComposer = composer as Composer
                val changed = (changeFlags as Number).toInt()
                if (currentComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The id lets the parent layout pick out this box among its measurables.
                    val containerModifier = Modifier.layoutId("Container")
                    // A property reference is passed instead of the current value, so LabelDrawing
                    // can read the state's value when it draws rather than the value at
                    // composition time.
                    val valueProperty = (leadingContent as MutableState<*>)::value
                    // LabelAlignments turns the label position into the alignment that
                    // LabelDrawing uses.
                    val alignment = LabelAlignments.alignmentOf(trailingContent as LabelPosition)
                    val padding = contentFactory as PaddingValues
                    val labelPadding = TextFields.labelPadding
                    val drawModifier = containerModifier.drawWithContent(
                        LabelDrawing(valueProperty, padding, alignment, 11)
                    )
                    val content = styleProvider as ComposableLambda
                    // Passing true propagates the box's minimum constraints to its content, so the
                    // content is at least as large as the minimum given to the container.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    val boxKeyHash = currentComposer.compositeKeyHashCode.hashCode()
                    val boxLocals = currentComposer.currentCompositionLocalMap
                    val boxModifier = currentComposer.materialize(drawModifier)
                    val factory = ComposeUiNode.Constructor
                    currentComposer.startReusableNode()
                    if (currentComposer.inserting) {
                        currentComposer.createNode(factory)
                    } else {
                        currentComposer.useNode()
                    }
                    Updater<ComposeUiNode>(currentComposer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(currentComposer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (currentComposer.inserting || currentComposer.rememberedValue() != boxKeyHash) {
                        currentComposer.updateRememberedValue(boxKeyHash)
                        currentComposer.apply(boxKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(currentComposer).set(boxModifier, ComposeUiNode.SetModifier)
                    // Content is emitted between the node's start and endNode, which makes it the
                    // box's child.
                    content.invoke(currentComposer, 0)
                    currentComposer.endNode()
                } else {
                    currentComposer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Box that reports its placement into the state and hosts the overlay.
                val currentComposer = composer as Composer
                val changed = (changeFlags as Number).toInt()
                // The same state is captured by both the position callback and the dismiss action
                // below.
                val state = trailingContent as MutableState<Any?>
                if (currentComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = leadingContent as Modifier
                    var positionCallback = currentComposer.rememberedValue()
                    val empty = Composer.Empty
                    // Created only on first composition, so it keeps the state instance captured
                    // then, even if trailingContent later holds another one.
                    if (positionCallback === empty) {
                        positionCallback = StateUpdater(state, 8)
                        currentComposer.updateRememberedValue(positionCallback)
                    }
                    val positionedModifier =
                        modifier.onGloballyPositioned(positionCallback as (LayoutCoordinates) -> Unit)
                    val content = contentFactory as ComposableLambda
                    val overlay = styleProvider as OverlayHost
                    // Uses the same box policy as case 1: top-start alignment, with minimum
                    // constraints passed to the content.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    val keyHashCode = currentComposer.compositeKeyHashCode
                    // Folds the Long key hash into an Int by XORing its two halves, which matches
                    // Long.hashCode used in the other cases; for example, 0x0000000100000002 folds
                    // to 1 xor 2 = 3.
                    val boxKeyHash = (keyHashCode xor (keyHashCode ushr 32)).toInt()
                    val boxLocals = currentComposer.currentCompositionLocalMap
                    val boxModifier = currentComposer.materialize(positionedModifier)
                    val factory = ComposeUiNode.Constructor
                    currentComposer.startReusableNode()
                    if (currentComposer.inserting) {
                        currentComposer.createNode(factory)
                    } else {
                        currentComposer.useNode()
                    }
                    Updater<ComposeUiNode>(currentComposer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(currentComposer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (currentComposer.inserting || currentComposer.rememberedValue() != boxKeyHash) {
                        currentComposer.updateRememberedValue(boxKeyHash)
                        currentComposer.apply(boxKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(currentComposer).set(boxModifier, ComposeUiNode.SetModifier)
                    // Content is emitted first and the overlay after it, both inside the same box
                    // node.
                    content.invoke(currentComposer, 0)
                    var onDismiss = currentComposer.rememberedValue()
                    if (onDismiss === empty) {
                        // Also remembered once, so it keeps the state captured on first
                        // composition.
                        onDismiss = StateAction(state, 12)
                        currentComposer.updateRememberedValue(onDismiss)
                    }
                    overlay.show(onDismiss as () -> Unit, currentComposer, 6)
                    currentComposer.endNode()
                } else {
                    currentComposer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
