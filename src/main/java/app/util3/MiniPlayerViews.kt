/*
 * Draws the mini player row by calling the Compose Composer directly, which is why internal
 * Compose members are opted into and suppressed here. MiniPlayerContent tracks which arguments
 * changed and keeps one FrameLayout for the player across recompositions. It launches a player
 * effect tied to that layout and emits a 40dp box holding either LoadingIndicator with the
 * thumbnail or a full-width AndroidView sized to the video's aspect ratio. Every group or node
 * start is closed by a matching end call in the same nesting order, so edits must keep these pairs
 * balanced. escapeBytes is a separate helper that turns a protobuf ByteString into escaped
 * printable text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.util3

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.ComposeRuntime
import app.compose.lambda.call
import app.compose.nodes.NodeUpdater
import app.dispatch.end
import app.ui.image.placeholderPainter
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.compose.MiniPlayerContentRestart
import account.VideoOwnerState
import app.player.PlayerEffectLambda
import app.player.audio.ViewProvider
import app.theme.LocalAppTheme
import app.video.VideoInfo
import player.VideoInfoEmpty
import app.video.VideoInfoWithRatio

object MiniPlayerViews {
    /**
     * The changed argument carries argument states the caller already knows, three bits per
     * argument starting at bit 1, with bit 0 kept separate; dirty merges these with this call's
     * own comparisons.
     */
    fun MiniPlayerContent(
        miniplayerId: String,
        videoInfo: VideoInfo,
        thumbnail: String?,
        isPlaying: Boolean,
        videoOwnerState: VideoOwnerState,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // The restart group lets the runtime rerun only this function when something it read
        // changes; endRestartGroup at the bottom closes it.
        composer.startRestartGroup(323350088)
        // miniplayerId and videoInfo are always compared: 4 or 32 mark them as changed, 2 or 16 as
        // unchanged.
        var dirty = (if (composer.changed(miniplayerId)) 4 else 2) or changed or (if (composer.changedInstance(videoInfo)) 32 else 16)
        // A nonzero field for this argument in changed means the caller already supplied its
        // state, so the comparison is skipped and the caller's bits stand.
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(thumbnail)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(isPlaying)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changedInstance(videoOwnerState)) 16384 else 8192)
        }
        // Skips only when every argument reads as unchanged and bit 0 is clear. Example: with all
        // five unchanged, the masked value is 2+16+128+1024+8192 = 9362. A changed thumbnail sets
        // 256 instead of 128, the masked value drops to 9234, and the body runs.
        if ((dirty and 0x2493) == 9362 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val context = composer.consume(LocalContext) as Context
            // The theme is read without using the value, which still makes this scope depend on
            // it.
            composer.consume(LocalAppTheme)
            // The player's container view is kept across recompositions
            composer.startReplaceGroup(1270395269)
            // Composer.Empty means the slot has not been filled yet, so the FrameLayout is created
            // only on first composition, using the current context.
            var layoutSlot = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (layoutSlot === empty) {
                layoutSlot = FrameLayout(context)
                composer.updateRememberedValue(layoutSlot)
            }
            val layout = layoutSlot as FrameLayout
            composer.end(false)
            composer.startReplaceGroup(1270399281)
            // (dirty and 0xe) == 4 means miniplayerId changed. A new id, owner state instance or
            // layout instance rebuilds the effect so it does not hold old values.
            val invalid = ((dirty and 0xe) == 4) or composer.changedInstance(videoOwnerState) or composer.changedInstance(layout)
            var effectSlot = composer.rememberedValue()
            if (invalid || effectSlot === empty) {
                val created = PlayerEffectLambda(videoOwnerState, miniplayerId, layout, null, 1)
                composer.updateRememberedValue(created)
                effectSlot = created
            }
            val effect = effectSlot as suspend CoroutineScope.() -> Unit
            composer.end(false)
            // The coroutine restarts when the id, the owner state or the effect instance changes;
            // because the effect is rebuilt whenever the id changes, keys and effect stay in step.
            composer.call { LaunchedEffect(miniplayerId, videoOwnerState, effect) }
            val modifier = androidx.compose.ui.Modifier
            val boxModifier = modifier.height(40f.dp)
            val alignment = Alignment.TopStart
            val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materialize(boxModifier)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Opens the outer box node, closed by end(true) after its content; the first
            // composition creates the node and later ones reuse it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val applyMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            ComposeRuntime.update(applyMeasurePolicy, composer, measurePolicy)
            val applyLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            ComposeRuntime.update(applyLocals, composer, locals)
            val applyKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written on insert and afterwards only when it differs from
            // the remembered one.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                NodeUpdater.setCompositeKeyHash(keyHash, composer, keyHash, applyKeyHash)
            }
            val applyModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            ComposeRuntime.update(applyModifier, composer, materialized)
            // Both VideoInfoEmpty and a not-playing state fall back to the thumbnail; only a
            // playing VideoInfoWithRatio shows the player view.
            if (videoInfo == VideoInfoEmpty) {
                composer.startReplaceGroup(1921246276)
                LoadingIndicator(thumbnail, composer)
                composer.end(false)
            } else {
                // Any other VideoInfo type closes the group it just opened and then throws
                // NoWhenBranchMatchedException, so such a value fails during composition.
                if (videoInfo !is VideoInfoWithRatio) {
                    composer.startReplaceGroup(-215120737)
                    composer.end(false)
                    throw NoWhenBranchMatchedException()
                }
                composer.startReplaceGroup(1921335587)
                if (isPlaying) {
                    composer.startReplaceGroup(1921365223)
                    // The player box fills the width and takes its height from the ratio: a 16:9
                    // video (about 1.78) on a 360dp width gets about 202dp.
                    val ratio = videoInfo.aspectRatio
                    composer.startReplaceGroup(1968511621)
                    val playerModifier = modifier
                        .fillMaxWidth(1.0f)
                        .aspectRatio(ratio, false)
                    val innerPolicy = maybeCachedBoxMeasurePolicy(alignment, false)
                    val innerKeyHash = composer.compoundKeyHash
                    val innerLocals = composer.currentCompositionLocalMap
                    val innerMaterialized = composer.materialize(playerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.update(applyMeasurePolicy, composer, innerPolicy)
                    ComposeRuntime.update(applyLocals, composer, innerLocals)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        NodeUpdater.setCompositeKeyHash(innerKeyHash, composer, innerKeyHash, applyKeyHash)
                    }
                    ComposeRuntime.update(applyModifier, composer, innerMaterialized)
                    composer.startReplaceGroup(1737517240)
                    // The view factory is rebuilt only when the layout instance changes; because
                    // layout is remembered above, the same factory normally survives
                    // recompositions.
                    val layoutChanged = composer.changedInstance(layout)
                    var factorySlot = composer.rememberedValue()
                    if (layoutChanged || factorySlot === empty) {
                        factorySlot = ViewProvider(layout, 1)
                        composer.updateRememberedValue(factorySlot)
                    }
                    val factory = factorySlot as (Context) -> FrameLayout
                    composer.end(false)
                    composer.call { AndroidView(factory, androidx.compose.ui.Modifier.fillMaxSize()) }
                    // These close, in order, the inner node, the player box group and the
                    // playing-branch group; dropping or reordering one shifts every later group.
                    composer.end(true); composer.end(false); composer.end(false)
                } else {
                    composer.startReplaceGroup(1921437980)
                    LoadingIndicator(thumbnail, composer)
                    composer.end(false)
                }
                // Closes the group opened for the VideoInfoWithRatio branch.
                composer.end(false)
            }
            // Closes the outer 40dp box node opened by startReusableNode.
            composer.end(true)
        }
        // endRestartGroup returns null when nothing read here can trigger a rerun; otherwise the
        // scope learns how to call this function again with the same arguments and caller bits.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(MiniPlayerContentRestart(miniplayerId, videoInfo, thumbnail, isPlaying, videoOwnerState, changed))
        }
    }

    /**
     * Shows the thumbnail cropped into a full-width square with 4dp rounded corners, and
     * placeholderPainter(1) when the load fails. It has no restart group or changed bits, so it
     * only recomposes as part of its caller.
     */
    fun LoadingIndicator(thumbnail: String?, composer: androidx.compose.runtime.Composer) {
        composer.startReplaceGroup(-393113653)
        val modifier = androidx.compose.ui.Modifier
            .fillMaxWidth(1.0f)
            .aspectRatio(1.0f, false)
            .clip(RoundedCornerShape(4.0f.dp))
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val keyHash = composer.compoundKeyHash
        val locals = composer.currentCompositionLocalMap
        val materialized = composer.materialize(modifier)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        ComposeRuntime.update(androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
        ComposeRuntime.update(androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer, locals)
        val applyKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            NodeUpdater.setCompositeKeyHash(keyHash, composer, keyHash, applyKeyHash)
        }
        ComposeRuntime.update(androidx.compose.ui.node.ComposeUiNode.SetModifier, composer, materialized)
        val placeholder = composer.call { placeholderPainter(1) }
        composer.call { AsyncImage(model = thumbnail, contentDescription = null, modifier = androidx.compose.ui.Modifier.fillMaxSize(), error = placeholder, contentScale = ContentScale.Crop) }
        // end(true) closes the box node and end(false) closes the replace group opened at the
        // start.
        composer.end(true)
        composer.end(false)
    }

    /**
     * Builds a C-style escaped text form of the bytes, where each byte becomes itself, a named
     * escape, or a backslash with three octal digits. The builder starts at the byte count and
     * grows when escapes lengthen the text.
     */
    fun escapeBytes(bytes: com.google.protobuf.ByteString): String {
        val builder = StringBuilder(bytes.size())
        for (index in 0 until bytes.size()) {
            // byteAt returns a signed byte, so values 0x80 and above arrive here as negatives and
            // never match the named cases or the printable range.
            val byte = bytes.byteAt(index).toInt()
            when (byte) {
                0x07 -> builder.append("\\a")
                0x08 -> builder.append("\\b")
                0x0C -> builder.append("\\f")
                '\n'.code -> builder.append("\\n")
                '\r'.code -> builder.append("\\r")
                '\t'.code -> builder.append("\\t")
                0x0B -> builder.append("\\v")
                '\\'.code -> builder.append("\\\\")
                '\''.code -> builder.append("\\\'")
                '\"'.code -> builder.append("\\\"")
                else -> {
                    // Non-printable bytes become three-digit octal escapes
                    if ((byte in 32..126)) {
                        builder.append(byte.toChar())
                    } else {
                        builder.append('\\')
                        // The shifts and masks keep only the low 8 bits, so negatives still print
                        // correctly: -1 (0xFF) gives digits 3, 7, 7 for \377, and 27 gives \033.
                        builder.append((((byte ushr 6) and 3) + '0'.code).toChar())
                        builder.append((((byte ushr 3) and 7) + '0'.code).toChar())
                        builder.append(((byte and 7) + '0'.code).toChar())
                    }
                }
            }
        }
        return builder.toString()
    }
}
