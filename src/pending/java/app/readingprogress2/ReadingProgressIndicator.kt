/*
 * Renders a reading-progress bar with an optional fading label as a composable. It first records
 * which parameters changed, then fills defaulted parameters from AppTheme, using the large-screen
 * flag for radius and height. A null progress shows a tagged loading bar. Otherwise a row holds a
 * weighted canvas drawn by a remembered ProgressArcDrawer and a ReadingProgressLabel shown or
 * hidden by fades. The bar follows an animated float that tracks a remembered target state handed
 * to ProgressTargetEffect. The resolved values are stored in a ShowProgressRestarter so a
 * recomposition repeats the call with them.
 */
package app.readingprogress2

import androidx.compose.foundation.layout.LayoutWeightElement
import app.animate.AnimationSpecs
import app.animate.FloatAnimations
import app.animation.Transitions
import app.checks.Preconditions
import kotlin.jvm.functions.Function1
import app.coroutines.ComposableFunction2
import app.effects.ProgressTargetEffect
import app.foundation.BorderSpec
import app.graphics.ColorValue
import app.lambda.ComposableLambdas
import app.lambdas.IndexedFunction
import app.layout.Arrangement
import app.layout.RowMeasurePolicy
import app.layout.RowPolicies
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import functional.VerticalAlignment
import app.modifiers.ModifierExtensions
import app.node.NodeFactory
import app.node.NodeOps
import app.node.NodeSetter
import app.nodehelpers.NodeKeys
import app.palette.AppTheme
import app.platform.InspectionLocals
import app.platform.PlatformLocals
import app.shape.RoundedShape
import app.shape.Shapes
import androidx.compose.runtime.Composer
import app.state.ComposerDefaults
import app.state.EmptyMarker
import app.state.FloatState
import app.state.LocalValueMap
import app.state.ObservedState
import app.state.RecomposeScope
import app.state.RuntimeHelpers
import app.text.Texts
import app.ui.ComposeUtils
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.unit.ModifierMaterializer
import app.util.MiscHelpers

object ReadingProgressIndicator {
    /**
     * defaultMask marks parameters the caller left out. Bit 2 gives null progress, 4 null text, 8
     * visible label, 0x10, 0x20 and 0x40 theme colors, 0x80 no border, 0x100 a radius of 2 or 1,
     * and 0x200 a height of 16 or 8 dp. For example, a call omitting progress and barHeight has
     * bits 2 and 0x200 set, so it takes the loading-bar path.
     */
    @JvmStatic
    fun showProgress(
        modifier: Modifier,
        progress: Int?,
        progressText: String?,
        isLabelVisible: Boolean,
        trackColor: Long,
        progressColor: Long,
        textColor: Long,
        borderColor: ColorValue?,
        cornerRadius: Float,
        barHeight: Dp?,
        composer: Composer,
        changed: Int,
        defaultMask: Int,
    ) {
        var showLabel = isLabelVisible
        var track = trackColor
        var fill = progressColor
        var labelColor = textColor
        var radius = cornerRadius
        composer.startRestartGroup(-24286919)
        var dirty: Int
        // Each parameter has its own bit slot in dirty. The slot is computed here only when the
        // caller's changed bits for it are zero, and is otherwise taken from changed as is.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val progressDefault = defaultMask and 2
        if (progressDefault != 0) {
            // A defaulted progress gets a fixed slot value, so composer.changed is not consulted
            // for it.
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(progress)) 32 else 16)
        }
        val textDefault = defaultMask and 4
        var text: String?
        if (textDefault != 0) {
            dirty = dirty or 0x180
            text = progressText
        } else if ((changed and 0x180) == 0) {
            text = progressText
            dirty = dirty or (if (composer.changed(progressText)) 256 else 128)
        } else {
            text = progressText
        }
        val visibleDefault = defaultMask and 8
        if (visibleDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(showLabel)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            val trackBits: Int
            if ((defaultMask and 0x10) == 0 && composer.changed(track)) {
                trackBits = 16384
            } else {
                trackBits = 8192
            }
            dirty = dirty or trackBits
        }
        if ((changed and 0x30000) == 0) {
            // The progress-color slot is always marked without asking the composer.
            dirty = dirty or 0x10000
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if ((defaultMask and 0x40) == 0 && composer.changed(labelColor)) 1048576 else 524288)
        }
        val borderDefault = defaultMask and 0x80
        if (borderDefault != 0) {
            dirty = dirty or 0xc00000
        } else if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.changed(borderColor)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if ((defaultMask and 0x100) == 0 && composer.changed(radius)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if ((defaultMask and 0x200) == 0 && composer.changed(barHeight)) 536870912 else 268435456)
        }
        val height: Dp?
        val border: ColorValue?
        val currentProgress: Int?
        if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378)) {
            composer.startDefaults()
            var flags: Int
            // With changed bit 1 set and defaults still valid, the passed arguments are used as
            // they are and no theme lookup runs.
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
                if ((defaultMask and 0x10) != 0) {
                    dirty = dirty and 0xe000.inv()
                }
                var masked = dirty and 0x70000.inv()
                if ((defaultMask and 0x40) != 0) {
                    masked = dirty and 0x3f0000.inv()
                }
                if ((defaultMask and 0x100) != 0) {
                    masked = masked and 0xf1ffffff.toInt()
                }
                border = borderColor
                height = barHeight
                flags = if ((defaultMask and 0x200) != 0) masked and 0x8fffffff.toInt() else masked
                currentProgress = progress
            } else {
                // Defaults are resolved here before anything reads them, so a defaulted parameter
                // never reaches drawing as its placeholder argument.
                if (progressDefault != 0) {
                    currentProgress = null
                } else {
                    currentProgress = progress
                }
                if (textDefault != 0) {
                    text = null
                }
                if (visibleDefault != 0) {
                    showLabel = true
                }
                if ((defaultMask and 0x10) != 0) {
                    track = AppTheme.colors(composer).trackBackground
                    dirty = dirty and 0xe000.inv()
                }
                if ((defaultMask and 0x20) != 0) {
                    fill = AppTheme.colors(composer).progressFill
                }
                flags = dirty and 0x70000.inv()
                if ((defaultMask and 0x40) != 0) {
                    labelColor = AppTheme.colors(composer).labelText
                    flags = dirty and 0x3f0000.inv()
                }
                if (borderDefault != 0) {
                    border = null
                } else {
                    border = borderColor
                }
                if ((defaultMask and 0x100) != 0) {
                    // Large screens get radius 2 and height 16, and other screens get 1 and 8, in
                    // the same units the caller would pass.
                    if (AppTheme.isLargeScreen(composer)) {
                        radius = 2f
                    } else {
                        radius = 1f
                    }
                    flags = flags and 0xf1ffffff.toInt()
                }
                if ((defaultMask and 0x200) != 0) {
                    val heightValue: Float = if (AppTheme.isLargeScreen(composer)) 16f else 8f
                    height = Dp(heightValue)
                    flags = flags and 0x8fffffff.toInt()
                } else {
                    height = barHeight
                }
            }
            composer.endDefaults()
            val empty: EmptyMarker = ComposerDefaults.empty
            // With no progress value, a remembered IndexedFunction(21) factory is passed along
            // with a modifier tagged "loading_bar". Remembering it keeps the same instance across
            // recompositions.
            if (currentProgress == null) {
                composer.startReplaceGroup(-1976633199)
                var factory = composer.rememberedValue()
                if (factory === empty) {
                    factory = IndexedFunction(21)
                    composer.updateRememberedValue(factory)
                }
                androidx.compose.ui.viewinterop.a_2.b(
                    factory as Function1,
                    ModifierExtensions.withProgressSemantics(ComposeUtils.testTag(modifier, "loading_bar"), null),
                    null,
                    composer,
                    6,
                    4,
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1976326268)
                var stateValue = composer.rememberedValue()
                if (stateValue === empty) {
                    // The target starts at 0 and is created once, so the first shown progress
                    // animates up from zero.
                    stateValue = FloatState(0.0f)
                    composer.updateRememberedValue(stateValue)
                }
                val targetState = stateValue as FloatState
                val animated: ObservedState<*>
                // In inspection mode the value is fixed at the progress bounded to 0..100 by
                // Texts.clamp, and no animation runs.
                if (composer.consume(InspectionLocals.inspectionMode) as Boolean) {
                    composer.startReplaceGroup(-1976294865)
                    var staticState = composer.rememberedValue()
                    if (staticState === empty) {
                        val clamped: Float = Texts.clamp(currentProgress, 0, 100).toFloat()
                        val newState = FloatState(clamped)
                        composer.updateRememberedValue(newState)
                        staticState = newState
                    }
                    animated = staticState as FloatState
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1976196006)
                    // animated follows targetState.floatValue(), not currentProgress directly.
                    animated = FloatAnimations.animateFloat(
                        targetState.floatValue(),
                        AnimationSpecs.tween(0, 0, null, 7),
                        composer,
                        3120,
                        20,
                    )
                    composer.end(false)
                }
                // Explicit text wins. Otherwise the label is the rounded animated value, so it
                // changes while the bar moves.
                val label = text ?: MiscHelpers.roundToInt((animated.value as Number).toFloat()).toString()
                // The radius is scaled by the current density. Radius 2 at density 3 gives 6 px.
                val radiusPx = (composer.consume(PlatformLocals.density) as Density).toPx(radius)
                // 32 in the progress slot is the value set when composer.changed(progress)
                // returned true.
                val progressChanged = (flags and 0x70) == 32
                var effect = composer.rememberedValue()
                // The effect object is rebuilt only when progress was flagged changed or nothing
                // was remembered yet. launchedEffect is also keyed on currentProgress.
                if (progressChanged || effect === empty) {
                    effect = ProgressTargetEffect(targetState, currentProgress, null, 6)
                    composer.updateRememberedValue(effect)
                }
                RuntimeHelpers.launchedEffect(effect as ComposableFunction2, composer, currentProgress)
                val rowModifier = ModifierExtensions.withProgressSemantics(
                    androidx.compose.foundation.layout.d_2.d(modifier, 1.0f),
                    currentProgress,
                )
                val verticalAlignment: VerticalAlignment = Alignment.CenterVertically
                val measurePolicy: RowMeasurePolicy =
                    RowPolicies.rowMeasurePolicy(Arrangement.horizontal, verticalAlignment, composer, 54)
                // The 64-bit compound key is folded into an int by XOR-ing its high and low
                // halves.
                val keyHashLong = composer.compoundKeyHash
                val keyHash = (keyHashLong xor (keyHashLong ushr 32)).toInt()
                val localMap: LocalValueMap = composer.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                val factory: NodeFactory = NodeOps.factory
                // The row node is created while inserting and reused otherwise. Its measure
                // policy, local map and modifier are then written into it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.setNodeValue(NodeOps.setMeasurePolicy, composer, measurePolicy)
                RuntimeHelpers.setNodeValue(NodeOps.setLocalMap, composer, localMap)
                val setKeyHash: NodeSetter = NodeOps.setKeyHash
                // The key hash is written only on insert or when it differs from the remembered
                // one, which avoids a write on each recomposition.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeKeys.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeHelpers.setNodeValue(NodeOps.setModifier, composer, materialized)
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                // A weight of 1 with fill true lets the bar take the row width left beside the
                // label.
                val weighted: Modifier = LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true)
                var base: Modifier = Modifier
                val barModifier = ModifierExtensions.styled(
                    weighted.then(
                        if (height != null) androidx.compose.foundation.layout.d_2.e(base, height.value)
                        else androidx.compose.foundation.layout.d_2.c(base, 1.0f)
                    )
                )
                // The border is 1 unit wide and uses the same radius as the drawn corners, so
                // outline and fill line up.
                if (border != null) {
                    val stroke: BorderSpec = MiscHelpers.borderSpec(1f, border.value)
                    val shape: RoundedShape = Shapes.rounded(radius)
                    base = com.google.android.gms.internal.measurement.j5_2.f(base, stroke.width, stroke.brush, shape)
                }
                val contentModifier = androidx.compose.foundation.layout.a_2.l(
                    barModifier.then(base),
                    0.0f,
                    0.0f,
                    if (showLabel) 4f else 0f,
                    0.0f,
                    11,
                )
                // The drawer holds the animated state object and reads it at draw time. A value
                // change alone therefore needs no new drawer, only a change of radius, colors or
                // the state object does.
                val drawerChanged = composer.changed(radiusPx) or
                    (((((0xe000 and flags) xor 0x6000) > 16384) && composer.changed(track)) || (flags and 0x6000) == 16384) or
                    composer.changed(fill) or
                    composer.changed(animated)
                var drawer = composer.rememberedValue()
                if (drawerChanged || drawer === empty) {
                    val newDrawer = ProgressArcDrawer(radiusPx, track, fill, animated)
                    composer.updateRememberedValue(newDrawer)
                    drawer = newDrawer
                }
                ComposeUtils.canvas(contentModifier, drawer as Function1, composer, 0)
                // The label fades in and out with showLabel. Its content lambda captures the
                // resolved labelColor and the label text.
                androidx.compose.animation.b_2.b(
                    showLabel,
                    null,
                    Transitions.fadeIn(null, 3),
                    Transitions.fadeOut(null, 3),
                    null,
                    ComposableLambdas.composableLambda(1180656409, ReadingProgressLabel(labelColor, label), composer),
                    composer,
                    ((flags shr 6) and 0x70) or 0x186c06,
                )
                // end(true) closes the row node and end(false) closes the replace group opened for
                // non-null progress.
                composer.end(true)
                composer.end(false)
            }
        } else {
            // A skipped call still sets the values the restart block needs.
            composer.skipToGroupEnd()
            currentProgress = progress
            border = borderColor
            height = barHeight
        }
        val scope: RecomposeScope? = composer.endRestartGroup()
        if (scope != null) {
            // The restarter receives the resolved colors, radius and height but the original
            // changed and defaultMask.
            scope.updateBlock = ShowProgressRestarter(
                modifier,
                currentProgress,
                text,
                showLabel,
                track,
                fill,
                labelColor,
                border,
                radius,
                height,
                changed,
                defaultMask,
            )
        }
    }
}
