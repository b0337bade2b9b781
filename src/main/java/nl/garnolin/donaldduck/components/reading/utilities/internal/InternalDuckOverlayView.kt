/*
 * Shows an overlay on top of a zoomable image, built off the main thread, and fades it in and out.
 * show stores the overlay and its callback, cancels any earlier build and pending task, and starts
 * a DuckOverlayJob on a background dispatcher with this view. The draw helpers paint shapes and
 * resized images into areas of a canvas the caller supplies, and loadBitmap fetches images through
 * Coil. hide reverses show's state: it resets zoom, hides the view and cancels the job, the
 * pending task and the fade.
 */
package nl.garnolin.donaldduck.components.reading.utilities.internal

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator

import android.provider.Settings
import androidx.core.graphics.BitmapCompat
import androidx.core.view.doOnAttach

import actions.PreDrawAction
import callbacks.PreDrawCheck
import com.ortiz.touchview.TouchImageView
import app.overlay.OverlayFadeListener
import app.reading.overlay.DoubleTapListener
import coil3.asDrawable
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.layout.LayoutHandle
import app.canvas.CanvasRect
import app.canvas.Circle
import app.canvas.DuckOverlay
import app.canvas.CanvasResource
import app.canvas.Fill
import app.player.audio.DuckOverlayJob
import app.util3.OverlayMode
import app.util2.ViewUtils

import kotlin.math.roundToInt

internal class InternalDuckOverlayView(context: Context, attrs: AttributeSet?) :
    TouchImageView(context, attrs) {
    /**
     * One Paint is shared by drawCircle and drawRoundedRect, so each call must reset the shader,
     * colour and style it relies on.
     */
    private val canvasPaint: Paint by lazy { Paint() }
    private val bitmapPaint: Paint by lazy { Paint() }

    var fadeAnimator: ValueAnimator? = null
    var fadeListener: OverlayFadeListener? = null

    /**
     * Stored by show for the overlay it accepts; show calls it directly with false only when it
     * refuses a request.
     */
    var callback: ((Boolean) -> Unit)? = null
    var preDrawListener: LayoutHandle? = null
    var currentOverlay: DuckOverlay? = null

    var onClickListener: ((Float, Float) -> Boolean)? = null
    var onTouchListener: ((MotionEvent?) -> Boolean)? = null

    /**
     * The running overlay build; show and hide cancel it so an old build does not keep running
     * after a new show or a hide.
     */
    var job: Job? = null
    /**
     * A runnable posted on this view; show and hide remove it from the view's queue before going
     * on.
     */
    var dispatchTask: Runnable? = null

    var maxImageSize: Float = 409.6f

    init {
        setOnDoubleTapListener(DoubleTapListener(this, 1))
    }

    val pendingAreas = mutableListOf<Any>()

    // For the overlay's tap (DoubleTapListener kind 1): the areas of the overlay shown (in the
    // overlay bitmap's pixels, as renderOverlay lays them out) and who is told of a tap in one of them.
    val areas: List<CanvasRect> get() = pendingAreas.filterIsInstance<CanvasRect>()
    var areaClickListener: ((CanvasRect, PointF) -> Unit)? = null

    // --- Touch Handling ---
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // A listener returning false stops the event before the zoom view sees it; with no
        // listener the event goes through. A null event is never passed on and yields false.
        return (onTouchListener?.invoke(event) ?: true) && (event != null && super.dispatchTouchEvent(event))
    }

    override fun setImageMatrix(matrix: Matrix?) {
        super.setImageMatrix(matrix)
        // Each matrix change drops the old pre-draw listener first, so only one is registered at a
        // time.
        preDrawListener?.let { viewTreeObserver.removeOnPreDrawListener(it) }
        if (isAttachedToWindow) {
            preDrawListener = ViewUtils.addPreDrawListener(this, PreDrawCheck(3, this), PreDrawAction(20, this))
        } else {
            // A view tree observer is only reliable once attached, so registration waits for
            // attach; the removal here covers another matrix change made before attach.
            doOnAttach {
                preDrawListener?.let { viewTreeObserver.removeOnPreDrawListener(it) }
                preDrawListener = ViewUtils.addPreDrawListener(this, PreDrawCheck(3, this), PreDrawAction(20, this))
            }
        }
    }

    fun drawCircle(
        circle: Circle,
        area: CanvasRect,
        canvas: Canvas,
        scale: Float,
    ) {
        // Resource sizes are divided by scale, so the drawn size stays constant on screen once the
        // canvas is scaled; e.g. 40 px at scale 2 gives radius 20.
        val radius = context.resources.getDimension(circle.radius) / scale
        val centerX = area.width / 2f + area.left
        val centerY = area.height / 2f + area.top
        val paint = canvasPaint
        val centerColor = context.getColor(circle.backgroundColor)
        val edgeColor = context.getColor(circle.edgeColor)
        paint.color = centerColor
        paint.style = Paint.Style.FILL
        // The centre colour holds out to 40% of the radius and then blends into the edge colour at
        // the rim; CLAMP keeps the edge colour past the rim.
        paint.shader =
            RadialGradient(
                centerX,
                centerY,
                radius,
                intArrayOf(centerColor, edgeColor),
                floatArrayOf(0.4f, 1f),
                Shader.TileMode.CLAMP,
            )
        canvas.drawCircle(centerX, centerY, radius, paint)
    }

    fun drawRoundedRect(
        roundedRect: CanvasResource,
        area: CanvasRect,
        canvas: Canvas,
        scale: Float,
    ) {
        val cornerRadius = (roundedRect.cornerRadius?.let { context.resources.getDimension(it) } ?: 0f) / scale
        val bounds = RectF(area.left, area.top, area.width + area.left, area.height + area.top)

        val fillPaint = canvasPaint
        // drawCircle leaves a RadialGradient on the shared paint, which would override the fill
        // colour if not cleared.
        fillPaint.shader = null
        fillPaint.color = context.getColor(roundedRect.backgroundColor)
        fillPaint.style = Paint.Style.FILL
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint)

        // This is the same Paint object as fillPaint, so the stroke settings below stay on it for
        // the next draw.
        val strokePaint = canvasPaint
        // Without a stroke colour and width only the fill is drawn.
        val strokeColor = roundedRect.strokeColor ?: return
        val strokeWidth = roundedRect.strokeWidth ?: return
        strokePaint.color = context.getColor(strokeColor)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = context.resources.getDimension(strokeWidth) / scale
        // The stroke is drawn over the same bounds after the fill, so it is centred on the fill's
        // edge.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint)
    }

    fun animateFade() {
        // With animations turned off in system settings the overlay is shown fully at once, with
        // no fade.
        if (Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) == 0f) {
            alpha = 1f
            return
        }

        // Only an alpha of exactly 0 counts as hidden; any other alpha, even partway through a
        // fade, starts a fade out from the current value.
        val fadingIn = alpha == 0f
        val start = alpha
        val end = if (fadingIn) 1f else 0f
        // The old animator is cancelled before a new listener and animator replace it, so two
        // fades never run at once.
        fadeAnimator?.cancel()
        fadeListener = OverlayFadeListener(this, end)

        fadeAnimator =
            ValueAnimator
                .ofFloat(start, end)
                .apply {
                    // A fade in starts at once; a fade out waits 1400 ms, then both take 600 ms.
                    startDelay = if (fadingIn) 0L else 1400L
                    duration = 600L
                    interpolator = AccelerateDecelerateInterpolator()
                    fadeListener?.let { listener ->
                        addUpdateListener(listener)
                    }
                }

        fadeAnimator?.start()
    }

    fun drawScaledBitmap(
        bitmap: Bitmap,
        mode: OverlayMode,
        area: CanvasRect,
        canvas: Canvas,
    ) {
        val areaWidth = area.width
        val top = area.top
        val left = area.left
        val targetW = areaWidth.roundToInt()
        val areaHeight = area.height
        val targetH = areaHeight.roundToInt()

        // The bitmap is resized to the area's rounded size before the destination rect is chosen;
        // in Fill mode it is then drawn into the smaller fitted rect.
        val resizedBitmap = BitmapCompat.createScaledBitmap(bitmap, targetW, targetH, null, true)

        val dest =
            if (mode is Fill) {
                // Fit the image inside the area, keeping its aspect ratio, centered.
                val imageWidth = bitmap.width
                val imageHeight = bitmap.height
                if (imageWidth <= 0 || imageHeight <= 0) {
                    return
                }
                val imageAspect = imageWidth.toFloat() / imageHeight.toFloat()

                val drawWidth: Float
                val drawHeight: Float

                // Example: a 200x100 image in a 100x100 area has aspect 2 > 1, so it takes the
                // full width 100, height 50, and drawTop = top + 25.
                if (imageAspect > areaWidth / areaHeight) {
                    drawHeight = areaWidth / imageAspect
                    drawWidth = areaWidth
                } else {
                    drawWidth = imageAspect * areaHeight
                    drawHeight = areaHeight
                }

                val drawLeft = left + (areaWidth - drawWidth) / 2f
                val drawTop = top + (areaHeight - drawHeight) / 2f

                RectF(
                    drawLeft,
                    drawTop,
                    drawWidth + drawLeft,
                    drawHeight + drawTop,
                )
            } else {
                // Outside Fill mode the image is stretched to the whole area, ignoring its aspect
                // ratio.
                RectF(
                    left,
                    top,
                    areaWidth + left,
                    top + areaHeight,
                )
            }

        canvas.drawBitmap(resizedBitmap, null, dest, bitmapPaint)
    }

    suspend fun loadBitmap(src: String): Bitmap? {
        val imageLoader = SingletonImageLoader.get(context)
        val request = ImageRequest.Builder(context).data(src).build()
        val drawable =
            (imageLoader.execute(request) as? SuccessResult)
                ?.let { it.image.asDrawable(resources) } as? BitmapDrawable
        return drawable?.bitmap
    }

    fun show(
        screenWidth: Int,
        screenHeight: Int,
        overlay: DuckOverlay,
        callback: (Boolean) -> Unit,
    ) {
        // Showing the overlay already shown, or a zero screen size, is refused at once with false
        // and leaves state untouched.
        if (currentOverlay == overlay || screenWidth == 0 || screenHeight == 0) return callback.invoke(false)

        visibility = VISIBLE
        currentOverlay = overlay
        // Areas from the previous overlay are cleared before the new job starts, so taps cannot
        // hit stale areas.
        pendingAreas.clear()
        this.callback = callback

        job?.cancel(null)

        dispatchTask?.let { removeCallbacks(it) }

        // Each call makes a fresh scope on Dispatchers.Default; only the stored job is kept for
        // cancelling.
        job =
            CoroutineScope(Dispatchers.Default).launch(
                block = { DuckOverlayJob(screenWidth, screenHeight, this@InternalDuckOverlayView, overlay).run() },
            )
    }

    // Called by the fade's listener (OverlayFadeListener) once the alpha reaches its target: the
    // fade is over.
    fun onFadeFinished() {
        fadeAnimator = null
        fadeListener = null
    }

    fun hide() {
        resetZoom()
        visibility = INVISIBLE
        // Alpha 0 makes the next animateFade a fade in; clearing currentOverlay lets show accept
        // the same overlay again.
        alpha = 0f
        currentOverlay = null

        job?.cancel(null)
        fadeListener = null

        dispatchTask?.let { removeCallbacks(it) }
        dispatchTask = null
        fadeAnimator?.cancel()
        fadeAnimator = null

        pendingAreas.clear()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
