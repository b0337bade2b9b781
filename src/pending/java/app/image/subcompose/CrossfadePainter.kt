package app.image.subcompose

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DefaultAlpha
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.times
import kotlin.time.Duration
import kotlin.time.TimeSource

/**
 * A [Painter] that crossfades from [fromPainter] to [toPainter] over [duration].
 * In [reverse] mode [fromPainter] fades out while [toPainter] fades in; otherwise [fromPainter]
 * is drawn at full alpha underneath [toPainter]. A null painter is not drawn.
 */
internal class CrossfadePainter(
    private var fromPainter: Painter?,
    private val toPainter: Painter?,
    private val contentScale: ContentScale,
    private val duration: Duration,
    private val reverse: Boolean,
) : Painter() {

    // The larger of both intrinsic sizes; unspecified if either painter's size is unspecified.
    override val intrinsicSize: Size = run {
        // A null painter counts as zero size, so the other painter alone decides, e.g. null and
        // 100x50 give 100x50.
        val fromSize = fromPainter?.intrinsicSize ?: Size.Zero
        val toSize = toPainter?.intrinsicSize ?: Size.Zero
        if (fromSize != Size.Unspecified && toSize != Size.Unspecified) {
            Size(maxOf(fromSize.width, toSize.width), maxOf(fromSize.height, toSize.height))
        } else {
            Size.Unspecified
        }
    }

    private var alpha: Float = DefaultAlpha

    /**
     * Returning true means this painter applies the alpha itself, scaling both painters' alphas
     * with it.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    private var colorFilter: ColorFilter? = null

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    private var startTime: TimeSource.Monotonic.ValueTimeMark? = null
    private var done = false

    private val timeSource = TimeSource.Monotonic

    private val recomposeCounter = mutableIntStateOf(0)

    override fun DrawScope.onDraw() {
        if (done) {
            drawPainter(toPainter, alpha)
            return
        }

        // The clock starts at the first draw, not at construction, so time before the first frame
        // is not counted.
        val startMark = startTime ?: timeSource.markNow().also { startTime = it }

        val elapsed = startMark.elapsedNow()
        // This forces animation to be driven exclusively by [duration]. In a scenario
        // when rendering is 5 times slower than [duration] we'll skip 4 frames and run
        // last frame of animation (while regular crossfade algorithm will take 5*duration).
        val progress = elapsed.inWholeMilliseconds.toFloat() / duration.inWholeMilliseconds
        // E.g. duration 300ms, elapsed 150ms and alpha 0.8 give progress 0.5 and toAlpha 0.4; in
        // reverse fromAlpha is also 0.4.
        val toAlpha = progress.coerceIn(0f, 1f) * alpha
        val fromAlpha = if (reverse) alpha - toAlpha else alpha

        // Set before drawing, so the last animated frame still draws both painters; later draws
        // show only toPainter.
        done = progress >= 1f
        drawPainter(fromPainter, fromAlpha)
        drawPainter(toPainter, toAlpha)
        if (!done) {
            // Reading and writing this state inside draw invalidates the draw, so another frame is
            // requested until done.
            recomposeCounter.intValue++
        } else {
            // Release the [fromPainter] so that it may be GC'd.
            fromPainter = null
        }
    }

    private fun DrawScope.drawPainter(painter: Painter?, alpha: Float) {
        // Skips work for a fully transparent painter, such as toPainter on the first frame.
        if (painter == null || alpha <= 0f) return

        val size = size
        val calculatedSize = painter.intrinsicSize
        val isSizeUnusable = size.isUnspecified || size.isEmpty()

        // Scale the painter's intrinsic size into the draw area when both sizes are usable.
        val scaledSize = if (calculatedSize.isUnspecified || calculatedSize.isEmpty() || isSizeUnusable) {
            size
        } else {
            // E.g. intrinsic 200x100 in a 100x100 area with ContentScale.Fit scales by 0.5 to
            // 100x50.
            calculatedSize * contentScale.computeScaleFactor(calculatedSize, size)
        }

        if (isSizeUnusable) {
            // Without a usable draw area the painter is drawn without centering.
            with(painter) {
                draw(
                    scaledSize,
                    alpha = alpha,
                    colorFilter = colorFilter,
                )
            }
        } else {
            // Inset the drawing area so that the scaled painter is centered.
            val borderWidth = (size.width - scaledSize.width) / 2
            val borderHeight = (size.height - scaledSize.height) / 2
            inset(borderWidth, borderHeight, borderWidth, borderHeight) {
                with(painter) {
                    draw(
                        scaledSize,
                        alpha = alpha,
                        colorFilter = colorFilter,
                    )
                }
            }
        }
    }
}
