/*
 * Acts as a three-argument composable body whose behaviour is chosen by initialDepthPx. With 0 it
 * unwraps the ValueBox in anchorState and, when the value is non-null, passes it with the composer
 * to the ComposableLambda in liveCueId. Any other value emits a column node laying out two section
 * headers, the current queue item and spacers, coloured from AudioColors and fed from
 * QueueScreenState. The constructor fields are untyped and cast per branch, so a mismatched type
 * throws ClassCastException.
 */
package callbacks

import androidx.compose.foundation.layout.d_2
import audio.playback.queue.QueueItemViews
import audio.playback.queue.SectionHeader
import helpers.NodeUpdates
import lambdas.ComposableLambda
import layout.Arrangements
import layout.ColumnLayouts
import layout.Spacers
import modifiers.ModifierMaterializer
import node.NodeSetters
import node.ValueBox
import queue.QueueScreenState
import androidx.compose.runtime.Composer
import runtime.ComposerHelpers
import strings.QueueStrings
import app.theme3.AudioColors
import ui.Alignments
import androidx.compose.ui.Modifier

class ComposeSlotLambda(
    val anchorState: Any?,
    val liveCueId: Any?,
    val bitrateBps: Int,
    val initialDepthPx: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        when (initialDepthPx) {
            0 -> {
                val composer = p2 as Composer?
                val value = (anchorState as ValueBox).value
                // A null boxed value emits nothing; otherwise bitrateBps masked with 8 is
                // forwarded as the third argument.
                if (value != null) {
                    (liveCueId as ComposableLambda).invoke(value, composer, bitrateBps and 8)
                }
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The body is skipped only when changed masked with 0x11 equals 16 and
                // composer.canSkip() also agrees; in every other case it is emitted again.
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val colors = anchorState as AudioColors
                    val textColor = colors.foreground
                    val state = liveCueId as QueueScreenState
                    // Column layout: header, current queue item, second header
                    val measurePolicy = ColumnLayouts.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = ComposerHelpers.compositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalMap()
                    val modifier = Modifier
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeSetters.nodeFactory
                    // startReusableNode pairs with composer.end(true) at the bottom; between them
                    // a new node is created while inserting, or else the existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelpers.update(NodeSetters.setMeasurePolicy, composer, measurePolicy)
                    ComposerHelpers.update(NodeSetters.setCompositionLocalMap, composer, localMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered value.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdates.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerHelpers.update(NodeSetters.setModifier, composer, materialized)
                    // Vertical spacing runs 38, header, 4, item, 16, header, 4, with gap reused
                    // for both 4-unit spacers.
                    Spacers.spacer(composer, d_2.e(modifier, 38f))
                    SectionHeader.render(QueueStrings.currentItemHeader, textColor, composer, 0)
                    val gap = 4f
                    Spacers.spacer(composer, d_2.e(modifier, gap))
                    val item = state.currentQueueItem
                    val background = colors.background
                    val foreground = colors.foreground
                    // The item receives bitrateBps, true and the colour pair, with background
                    // passed before foreground.
                    QueueItemViews.renderItem(item, bitrateBps, true, background, foreground, null, composer, 196992)
                    Spacers.spacer(composer, d_2.e(modifier, 16f))
                    SectionHeader.render(QueueStrings.upcomingHeader, textColor, composer, 0)
                    Spacers.spacer(composer, d_2.e(modifier, gap))
                    composer.end(true)
                }
            }
        }
        // Every path, including skipped and null cases, returns Unit.
        return Unit
    }
}
