/*
 * Renders a DuckOverlay into one ARGB bitmap whose size is divided by a power-of-two sample factor
 * until both sides fit a pixel cap. Each area's fractional rect is mapped onto that sampled bitmap
 * and reshaped by its mode. The rect is then appended to the view's pendingAreas on the main
 * dispatcher, and the area's resource is drawn into it. Callers receive the sampled size, not
 * width by height.
 */
package app.overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap
import app.canvas.BitmapResource
import app.canvas.CanvasRect
import app.canvas.CanvasResource
import app.canvas.CenterSquare
import app.canvas.Circle
import app.canvas.DrawableRes
import app.canvas.DuckOverlay
import app.canvas.Fill
import app.canvas.RemoteResource
import app.canvas.Size
import app.canvas.Stretch
import app.util.renderToBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import nl.garnolin.donaldduck.components.reading.utilities.internal.InternalDuckOverlayView
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

internal suspend fun InternalDuckOverlayView.renderOverlay(width: Int, height: Int, overlay: DuckOverlay): Bitmap {
        // The view's maxImageSize is multiplied by density and capped at 2048, e.g. 1000 at
        // density 3 gives 3000, so 2048 wins.
        val maxImageSize = min(2048, (maxImageSize * context.resources.displayMetrics.density).roundToInt())
        val shouldScale = width > maxImageSize || height > maxImageSize
        var samples = 1f
        val originalWidth = (width / 1f).roundToInt()
        val originalHeight = (height / 1f).roundToInt()
        // Halve or double the sample factor until both sides fit within the maximum size
        while (originalHeight / samples > maxImageSize || originalWidth / samples > maxImageSize) {
            // Example: 3000 by 1500 with a 2048 cap doubles samples once to 2, giving a 1500 by
            // 750 bitmap.
            samples = if (shouldScale) samples * 2 else samples / 2
        }
        val scaledWidth = (width / samples).roundToInt()
        val scaledHeight = (height / samples).roundToInt()
        val density = context.resources.displayMetrics.density
        Logger.debug("Overlay with original size ($width, $height), density($density), maxImageSize ($maxImageSize), samples ($samples) and sampled size ($scaledWidth, $scaledHeight)")
        val image = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(image)
        overlay.areas.orEmpty().forEach { text ->
            val sampledLeft = scaledWidth.toFloat() * text.rect.topLeft.x
            val sampledTop = scaledHeight.toFloat() * text.rect.topLeft.y
            val sampledRight = scaledWidth.toFloat() * text.rect.bottomRight.x
            val sampledBottom = scaledHeight.toFloat() * text.rect.bottomRight.y
            val sampledWidth = abs(sampledLeft - sampledRight)
            val sampledHeight = abs(sampledTop - sampledBottom)
            val sampledRect = when (val mod = text.mode) {
                CenterSquare -> {
                    // Largest square centred in the area: for a 200 by 100 area at (10, 20), the
                    // side is 100 and the 100 px horizontal rest is split evenly, giving a square
                    // at (60, 20).
                    val squaredWidth = min(sampledWidth, sampledHeight)
                    val horizontalRest = sampledWidth - squaredWidth
                    val verticalRest = sampledHeight - squaredWidth
                    CanvasRect(
                        sampledLeft + (if (horizontalRest == 0f) 0f else horizontalRest / 2f),
                        sampledTop + (if (verticalRest != 0f) verticalRest / 2f else 0f),
                        squaredWidth,
                        squaredWidth,
                    )
                }
                Stretch, Fill -> CanvasRect(sampledLeft, sampledTop, sampledWidth, sampledHeight)
                is Size -> {
                    val squaredWidth = min(sampledWidth, sampledHeight)
                    val horizontalRest = sampledWidth - squaredWidth
                    val verticalRest = sampledHeight - squaredWidth
                    val squareLeft = sampledLeft + (if (horizontalRest == 0f) 0f else horizontalRest / 2f)
                    val squareTop = sampledTop + (if (verticalRest != 0f) verticalRest / 2f else 0f)
                    val leftPlus = squareLeft + squaredWidth
                    val topPlus = squaredWidth + squareTop
                    // The dimension is in full-size pixels, so it is divided by samples to match
                    // the sampled canvas.
                    val intrinsicSize = context.resources.getDimension(mod.value) / samples
                    // Center the intrinsic size inside the square area
                    val newLeft = (leftPlus - squareLeft) / 2 + squareLeft - (intrinsicSize / 2)
                    // Continuing the square at (60, 20) with side 100 and a 48 px size at samples
                    // 1: newLeft = 50 + 60 - 24 = 86, newTop = 50 + 20 - 24 = 46; a size larger
                    // than the square spills past it.
                    val newTop = (topPlus - squareTop) / 2 + squareTop - (intrinsicSize / 2)
                    CanvasRect(newLeft, newTop, intrinsicSize, intrinsicSize)
                }
                else -> throw AssertionError(mod)
            }
            // The list is touched only on the main dispatcher; this suspends once per area and
            // stores the rect in sampled coordinates, before anything is drawn.
            withContext(Dispatchers.Main) { pendingAreas.add(sampledRect) }
            val resource = text.resource
            when (resource) {
                is Circle -> drawCircle(resource, sampledRect, canvas, samples)
                is CanvasResource -> drawRoundedRect(resource, sampledRect, canvas, samples)
                is BitmapResource -> drawScaledBitmap(resource.bitmap, text.mode, sampledRect, canvas)
                is DrawableRes -> {
                    val view = AppCompatImageView(context, null)
                    view.setImageResource(resource.drawable)
                    val bitmap = view.renderToBitmap(sampledRect.width.roundToInt(), sampledRect.height.roundToInt())
                    drawScaledBitmap(bitmap, text.mode, sampledRect, canvas)
                }
                is RemoteResource -> {
                    val remoteBitmap = resource.uri?.let { loadBitmap(it) }
                    // The fallback is resolved even when the remote load succeeds; a null uri
                    // skips loading, and only when both bitmaps are null is a warning logged and
                    // the area left blank.
                    val fallbackBitmap = AppCompatResources.getDrawable(context, resource.fallback)?.toBitmap()
                    val areaBitmap = remoteBitmap ?: fallbackBitmap
                    when (areaBitmap) {
                        null -> Logger.warn("Failed to load remote image: ${resource.uri}")
                        else -> drawScaledBitmap(areaBitmap, text.mode, sampledRect, canvas)
                    }
                }
            }
        }
        return image
    }
