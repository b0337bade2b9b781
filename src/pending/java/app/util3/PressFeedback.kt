/*
 * Draws a tappable overlay for one point whose bounds are placed inside a zoomed, offset frame,
 * and merges the resolvers of several types. drawPressable converts the point's bounds to pixels
 * and draws nothing for an empty area. When system animations are on, it fades in the overlay of a
 * point in the pressed state. It reports press-down and release through onClick. typeMismatch
 * returns an empty provider, the lone resolver, or a filtered composite, depending on how many
 * resolvers there are.
 */
package app.util3

import android.provider.Settings
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import app.image.PressedState
import app.image.ZoomablePoint
import app.map.MapView
import flags.EmptySetProvider
import flags.ErrorComposite
import flags.FilteringScope
import flags.Resolver
import types.TypeRef
import util.createType2ListFromJavaList
import kotlin.math.roundToInt

/** Visual feedback for press interactions of clickable items. */
@Composable
public fun drawPressable(
    item: ZoomablePoint,
    frameSize: Long,
    zoomLimit: Float,
    contentOffsetX: Float,
    contentOffsetY: Float,
    isEnabled: Boolean,
    onClick: (ZoomablePoint?) -> Unit,
) {
    val painter = item.theme
    val density = LocalDensity.current
    val context = LocalContext.current
    val animationScaleFactor =
        Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1.0f,
        )
    val targetAlpha = if (item.animation is PressedState) 1f else 0f
    val boundingBox = item.bounds
    // frameSize packs the width into the high 32 bits and the height into the low 32 bits; e.g.
    // (100L shl 32) or 50L gives a width of 100 and a height of 50.
    val frameWidth = (frameSize shr 32).toInt().toFloat()
    val frameHeight = (frameSize and 0xffffffffL).toInt().toFloat()
    // Bounds are scaled by the frame size and by zoomLimit, then shifted by the content offset:
    // left 0.1, frame width 100 and zoomLimit 2 put the left edge 20 pixels past contentOffsetX.
    val scaledContentWidth = boundingBox.left * frameWidth * zoomLimit
    val scaledContentHeight = boundingBox.top * frameHeight * zoomLimit
    val potentialLeft = contentOffsetX + scaledContentWidth
    val potentialTop = contentOffsetY + scaledContentHeight
    val potentialRight = contentOffsetX + boundingBox.right * frameWidth * zoomLimit
    val potentialBottom = contentOffsetY + boundingBox.bottom * frameHeight * zoomLimit
    val pressedRegion = Rect(potentialLeft, potentialTop, potentialRight, potentialBottom)
    // Negative extents clamp to 0, so an inverted box counts as empty and the branch below is
    // skipped.
    val width = (potentialRight - potentialLeft).coerceAtLeast(0f)
    val height = (potentialBottom - potentialTop).coerceAtLeast(0f)

    if (width > 0f && height > 0f) {
        val ripple = remember { Animatable(1f) }
        // With animations on, a point in the pressed state starts at alpha 0 and fades in to 1; in
        // every other case alpha stays at 1.
        val alpha = remember { Animatable(if (animationScaleFactor > 0f) 1f - targetAlpha else 1f) }
        var isPressed by remember { mutableStateOf(false) }
        // Runs once while this branch stays in composition; isPressed holds back the scale effect
        // below until the fade has finished.
        LaunchedEffect(Unit) {
            // Skipped when system animations are turned off
            if (animationScaleFactor > 0f && item.animation is PressedState) {
                isPressed = true
                alpha.animateTo(1f)
                isPressed = false
            }
        }
        // Re-runs whenever isEnabled or isPressed changes, and drives the scale back to 1 only
        // while the row is enabled and no fade is running.
        LaunchedEffect(isEnabled, isPressed) {
            if (isEnabled && !isPressed) ripple.animateTo(1f)
        }

        val dpWidth = with(density) { width.toDp() }
        val dpHeight = with(density) { height.toDp() }
        val clipModifier =
            Modifier
                .offset {
                    IntOffset(pressedRegion.left.roundToInt(), pressedRegion.top.roundToInt())
                }
                .size(dpWidth, dpHeight)
        val onPressDown = { onClick(item) }
        val onPressUp = { onClick(null) }
        val visibleModifier =
            clipModifier.pointerInput(item.key) {
                detectTapGestures(
                    onPress = {
                        onPressDown()
                        tryAwaitRelease()
                        onPressUp()
                    },
                )
            }
        val finalModifier =
            visibleModifier.graphicsLayer {
                scaleX = ripple.value
                scaleY = ripple.value
                this.alpha = alpha.value
            }

        MapView(
            painter.value.model,
            finalModifier,
            painter.value.description,
            256,
            ContentScale.Fit,
            painter.shimmer,
        )
    }
}

/** Combines the resolvers of all [types] into a single [Resolver]. */
public fun typeMismatch(message: String, types: Collection<TypeRef>): Resolver {
    val resolvers = types.map { it.resolver }.createType2ListFromJavaList()
    val resolver =
        when (resolvers.size) {
            // message is used only when there are two or more resolvers; with none the shared
            // empty provider is returned, and with one that resolver is returned unwrapped.
            0 -> EmptySetProvider.instance
            1 -> resolvers.single()
            else -> ErrorComposite(message, resolvers.toTypedArray())
        }
    // Only the composite built from two or more resolvers is wrapped in FilteringScope.
    return if (resolvers.size <= 1) resolver
    else
        FilteringScope(
            resolver,
        )
}
