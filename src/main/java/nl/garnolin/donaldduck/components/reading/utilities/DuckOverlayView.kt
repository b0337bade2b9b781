package nl.garnolin.donaldduck.components.reading.utilities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.BaseInterpolator
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.canvas.DuckOverlay
import app.canvas.DuckRect
import app.ui.animateTo
import app.ui.getMatchViewHeight
import app.ui.getMatchViewWidth
import com.ortiz.touchview.TouchImageView
import nl.garnolin.donaldduck.components.reading.utilities.internal.InternalDuckOverlayView
import nl.garnolin.donaldduck.style.R
import ui.common.UiUtils
import kotlin.math.roundToInt
import viewbinding.OverlayPairBinding

/**
 * `ConstraintLayout` that shows panel overlays on a background and a foreground view
 * and moves a panel bitmap to a given point of the background.
 */
class DuckOverlayView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, DEFAULT_FLAG, DEFAULT_FLAG) {

    @JvmField var zoomImageView: AppCompatImageView? = null
    @JvmField var imageAnimator: ViewPropertyAnimator? = null
    private var pendingCallback: (() -> Unit)? = null

    @JvmField val overlayViews: OverlayPairBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.duck_overlay_image_view, this)
        // missingId always holds the id looked up last, so the exception names the first required
        // child that was not found. Construction throws unless the layout contains both overlay
        // views.
        var missingId = R.id.internal_overlay_view_primary
        val primaryOverlay = UiUtils.findChildViewById(this, missingId) as InternalDuckOverlayView?
        var binding: OverlayPairBinding? = null
        if (primaryOverlay != null) {
            missingId = R.id.internal_overlay_view_secondary
            val secondaryOverlay = UiUtils.findChildViewById(this, missingId) as InternalDuckOverlayView?
            if (secondaryOverlay != null) {
                binding = OverlayPairBinding(primaryOverlay, secondaryOverlay)
            }
        }
        // binding is non-null only when both lookups succeeded.
        overlayViews = binding
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(missingId)),
            )
    }

    private val backgroundViewLazy: Lazy<InternalDuckOverlayView> = lazy { overlayViews.primaryOverlay }
    private val backgroundView: InternalDuckOverlayView get() = backgroundViewLazy.value
    private val foregroundViewLazy: Lazy<InternalDuckOverlayView> = lazy { overlayViews.secondaryOverlay }
    private val foregroundView: InternalDuckOverlayView get() = foregroundViewLazy.value

    /**
     * The getter reads only the background view. The setter writes both, so the two sizes stay
     * equal as long as they are changed through this property.
     */
    var maxOverlaySize: Float
        get() = backgroundView.maxImageSize
        set(value) {
            backgroundView.maxImageSize = value
            foregroundView.maxImageSize = value
        }

    var backgroundViewOnClickListener: ((Float, Float) -> Boolean)?
        get() = backgroundView.onClickListener
        set(value) {
            backgroundView.onClickListener = value
        }

    var backgroundViewOnTouchListener: ((MotionEvent?) -> Boolean)?
        get() = backgroundView.onTouchListener
        set(value) {
            backgroundView.onTouchListener = value
        }

    var foregroundViewOnClickListener: ((Float, Float) -> Boolean)?
        get() = foregroundView.onClickListener
        set(value) {
            foregroundView.onClickListener = value
        }

    var foregroundViewOnTouchListener: ((MotionEvent?) -> Boolean)?
        get() = foregroundView.onTouchListener
        set(value) {
            foregroundView.onTouchListener = value
        }

    var backgroundCurrentZoom: Float
        get() {
            return backgroundView.currentZoom
        }
        set(zoom) {
            backgroundView.setZoom(zoom)
        }

    var backgroundMinZoom: Float
        get() {
            return backgroundView.minZoom
        }
        set(minZoom) {
            backgroundView.minZoom = minZoom
        }

    var backgroundMaxZoom: Float
        get() {
            return backgroundView.maxZoom
        }
        set(maxZoom) {
            backgroundView.maxZoom = maxZoom
        }

    var foregroundCurrentZoom: Float
        get() {
            return foregroundView.currentZoom
        }
        set(zoom) {
            foregroundView.setZoom(zoom)
        }

    var foregroundMinZoom: Float
        get() {
            return foregroundView.minZoom
        }
        set(minZoom) {
            foregroundView.minZoom = minZoom
        }

    var foregroundMaxZoom: Float
        get() {
            return foregroundView.maxZoom
        }
        set(maxZoom) {
            foregroundView.maxZoom = maxZoom
        }

    /**
     * Removes the panel image view
     */
    fun removeBitmapView() {
        // Cancelling stops a running move, and a cancelled ViewPropertyAnimator does not run its
        // end action. So the completion of an interrupted animateFromPoint is never called.
        imageAnimator?.cancel()
        zoomImageView?.run { removeView(this) }
        // Clearing the reference lets touch events through again and allows addBitmapImageView to
        // create a new view.
        zoomImageView = null
        pendingCallback?.let { removeCallbacks(it) }
        imageAnimator?.cancel()
    }

    /**
     * Hides all internal overlay views
     */
    fun hideAll() {
        removeBitmapView()
        // INVISIBLE keeps the layout space, unlike GONE.
        visibility = View.INVISIBLE
        backgroundView.hide()
        foregroundView.hide()
    }

    /**
     * Adds an image view centred on the given relative point of the background panel.
     *
     * @param panelViewWidth The relative x position on the background drawable.
     * @param panelViewHeight The relative y position on the background drawable.
     * @param scale The overlay image size, multiplied with the current background zoom.
     */
    fun addBitmapImageView(
        panelViewWidth: Float,
        panelViewHeight: Float,
        scale: Int,
    ): AppCompatImageView? {
        // Only one panel image view exists at a time. While one is shown, this returns null and
        // leaves it unchanged.
        if (zoomImageView == null) {
            // No panel image view exists yet, create one
            val startPoint: PointF? = try {
                // The relative position is scaled to drawable pixels. Without a drawable, reading
                // its size throws NullPointerException, which is caught so that no view is added.
                backgroundView.transformCoordBitmapToTouch(
                    panelViewWidth * backgroundView.drawable.intrinsicWidth,
                    panelViewHeight * backgroundView.drawable.intrinsicHeight,
                )
            } catch (e: NullPointerException) {
                null
            }

            startPoint?.let { startPoint ->
                val size = (backgroundCurrentZoom * scale).roundToInt()
                val imageX = startPoint.x - (size / 2)
                val imageY = startPoint.y - (size / 2)

                removeBitmapView()

                val imageView = AppCompatImageView(context, null)
                val layoutParams = ConstraintLayout.LayoutParams(size, size)
                imageView.x = imageX
                imageView.y = imageY
                imageView.layoutParams = layoutParams
                addView(imageView)
                zoomImageView = imageView
                return imageView
            }
        }
        return null
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While a panel image view is shown, touch events are not handled
        return if (zoomImageView != null) {
            false
        } else {
            // If no panel image view is shown, dispatch touch events to both full views
            val primaryResult = backgroundView.dispatchTouchEvent(ev)
            val secondaryResult = foregroundView.dispatchTouchEvent(ev)
            primaryResult || secondaryResult
        }
    }

    /**
     * Zooms both overlay views to the given point and afterwards moves the panel [bitmap] there.
     *
     * @param startingX the relative x position on the background drawable.
     * @param startingY the relative y position on the background drawable.
     * @param bitmap the panel as [Bitmap].
     * @param scale the overlay image size, multiplied with the current background zoom.
     * @param foregroundVisible whether the foreground view is shown during the animation.
     * @param interpolator used for easing the panel image animation.
     * @param imageAnimationDuration the duration of the panel image animation.
     * @param animationDuration the duration of the zoom animation.
     * @param animationZoom the zoom both views animate to.
     * @param animationCompletion callback that is invoked after all the animations are done.
     */
    fun animateFromPoint(
        startingX: Float,
        startingY: Float,
        bitmap: Bitmap? = null,
        scale: Int = 0,
        foregroundVisible: Boolean,
        interpolator: BaseInterpolator = LinearInterpolator(),
        imageAnimationDuration: Long = 0L,
        animationDuration: Long,
        animationZoom: Float,
        animationCompletion: () -> Unit,
    ) {
        // Each zoom end action sets its own flag and checks the other's. Only the one that
        // finishes second runs animationCallback.
        var backgroundDone = false
        var foregroundDone = false

        foregroundView.visibility = if (foregroundVisible) View.VISIBLE else View.INVISIBLE

        // Moves the panel bitmap once both zoom animations are done
        val animationCallback: () -> Unit = callback@{
            animateBitmapIntoPlace(bitmap, animationCompletion, this, startingX, startingY, scale, imageAnimationDuration, interpolator)
        }

        // Both views zoom to the same point with the same duration, so they stay aligned.
        backgroundView.animateTo(
            animationZoom,
            startingX,
            startingY,
            animationDuration,
        ) {
            backgroundDone = true
            if (foregroundDone) animationCallback()
        }

        foregroundView.animateTo(
            animationZoom,
            startingX,
            startingY,
            animationDuration,
        ) {
            foregroundDone = true
            if (backgroundDone) animationCallback()
        }
    }

    /**
     * Displays the given [panel] on the background view.
     *
     * @param width The [panel]-drawable's width.
     * @param height The [panel]-drawable's height.
     * @param panel The [panel]-drawable.
     * @param callback Called once the panel has been set up.
     * @param showWhenLoaded Whether the background view is made visible once loaded.
     */
    fun showBackgroundOverlay(
        width: Int,
        height: Int,
        panel: DuckOverlay,
        callback: (Boolean) -> Unit = {},
        showWhenLoaded: Boolean = true,
    ) {
        // Hide the view until it is loaded
        backgroundView.visibility = View.INVISIBLE
        // The container itself must be visible, for example after hideAll made it INVISIBLE.
        visibility = View.VISIBLE

        backgroundView.show(
            width,
            height,
            panel,
            { loaded ->
                backgroundView.visibility = if (showWhenLoaded) View.VISIBLE else View.INVISIBLE
                // Visibility is set before the caller's callback runs.
                callback.invoke(loaded)
            },
        )
    }

    /**
     * Displays the [background] and [foreground] panels and calls [completion]
     * once both have been set up.
     */
    fun showBothOverlays(
        backgroundWidth: Int,
        backgroundHeight: Int,
        background: DuckOverlay,
        foreground: DuckOverlay,
        completion: ((Boolean) -> Unit)?,
        showWhenLoaded: Boolean,
    ) {
        // Capture variables to keep track of states
        var backgroundAnimated = false
        // completion runs once, after both panels have reported. It receives true if either panel
        // loaded.
        var foregroundAnimated = false
        var anyLoaded = false
        var configurationDone = false

        val tryCallCompletion = {
            if (!configurationDone && foregroundAnimated && backgroundAnimated) {
                configurationDone = true
                completion?.invoke(anyLoaded)
            }
        }

        // Configure background
        showBackgroundOverlay(
            backgroundWidth,
            backgroundHeight,
            background,
            { loaded ->
                backgroundAnimated = true
                anyLoaded = anyLoaded || loaded
                tryCallCompletion()
            },
            showWhenLoaded,
        )

        // Configure foreground
        val foregroundCompletion = { loaded: Boolean ->
            foregroundAnimated = true
            anyLoaded = anyLoaded || loaded
            tryCallCompletion()
        }

        // Hide the foreground view until it is loaded
        foregroundView.visibility = View.INVISIBLE
        visibility = View.VISIBLE

        // The foreground is sized with the background's width and height, so both panels get the
        // same dimensions.
        foregroundView.show(
            backgroundWidth,
            backgroundHeight,
            foreground,
            { loaded ->
                foregroundView.visibility = if (showWhenLoaded) View.VISIBLE else View.INVISIBLE
                foregroundCompletion.invoke(loaded)
            },
        )
    }

    /**
     * Copies the zoom of [value] to both views.
     *
     * @param value the view whose zoom is applied.
     */
    fun setZoomOnBoth(value: TouchImageView) {
        foregroundView.setZoom(value)
        backgroundView.setZoom(value)
    }

    /**
     * Reset the zoom on the background view
     */
    fun resetBackgroundZoom() {
        backgroundView.resetZoom()
    }

    /**
     * Zoom the background view at a certain [position] with a
     * certain [scale].
     *
     * @param scale The zoom scale to use.
     * @param position The point were the zoom should take effect.
     */
    fun zoomBackgroundAt(scale: Float, position: Float) {
        backgroundView.setZoom(scale, 0.5f, position)
    }

    /**
     * Zooms the background view so that [area] (fractions of the drawable) fills it, centred on
     * the area. Called by the page view (DuckReaderView) with the area its overlay first shows.
     */
    fun setBackgroundInitialVisibleArea(area: DuckRect) {
        val areaSize = maxOf(area.bottomRight.x - area.topLeft.x, area.bottomRight.y - area.topLeft.y)
        backgroundView.setZoom(if (areaSize > 0f) 1f / areaSize else 1f, area.centerX, area.centerY)
    }

    /**
     * The match-view width of the background view.
     */
    val backgroundBaseOffset: Float get() = backgroundView.getMatchViewWidth()

    /**
     * The match-view height of the background view.
     */
    val backgroundBaseScale: Float get() = backgroundView.getMatchViewHeight()

    // For the maze board (DuckMazeView and its jobs): its avatar, shown as the panel image view, and
    // the animation that scales it.

    /** The running animation of the avatar view, cancelled before another one is stored. */
    var avatarAnimator: ViewPropertyAnimator? = null

    /** Adds the avatar's view, [size] wide, centred on the relative point ([x], [y]) of the background. */
    fun addAvatarView(x: Float, y: Float, size: Int): AppCompatImageView? = addBitmapImageView(x, y, size)

    /** Redraws both overlay views. */
    fun refresh() {
        backgroundView.invalidate()
        foregroundView.invalidate()
    }

    /** Shows the foreground view again, both views zoomed as [value]. */
    fun setForegroundVisibleAndNotify(value: TouchImageView) {
        foregroundView.visibility = View.VISIBLE
        setZoomOnBoth(value)
    }

    companion object {
        // Passed as both defStyleAttr and defStyleRes. 0 means no default style is applied.
        const val DEFAULT_FLAG = 0

        /** The panel [bitmap]'s move of [view]'s animateFromPoint, once both zoom animations are done. */
        @JvmStatic
        fun animateBitmapIntoPlace(
            bitmap: Bitmap?,
            animationCompletion: () -> Unit,
            view: DuckOverlayView,
            startingX: Float,
            startingY: Float,
            scale: Int,
            imageAnimationDuration: Long,
            interpolator: BaseInterpolator,
        ) = with(view) callback@{
            // Without a bitmap, completion follows directly after the zoom.
            if (bitmap == null) {
                animationCompletion()
                return@callback
            }
            // The target point is computed after the zoom, so it reflects the new zoom and scroll
            // position.
            val startPoint: PointF? = try {
                backgroundView.transformCoordBitmapToTouch(
                    backgroundView.drawable.intrinsicWidth * startingX,
                    backgroundView.drawable.intrinsicHeight * startingY,
                )
            } catch (e: NullPointerException) {
                null
            }
            // When the point cannot be computed, animationCompletion is not called.
            if (startPoint != null) {
                val size = (backgroundCurrentZoom * scale).roundToInt()
                val imageX = startPoint.x - (size / 2)
                val imageY = startPoint.y - (size / 2)

                val imageView = zoomImageView
                // An existing image view is only moved. Its size and image stay as they were.
                if (imageView != null) {
                    // A previous move is cancelled so that two animators do not drive the same
                    // view. Its end action then does not run.
                    imageAnimator?.cancel()
                    val animator = imageView.animate()
                        .x(imageX)
                        .y(imageY)
                        .setInterpolator(interpolator)
                        .setDuration(imageAnimationDuration)
                        .withEndAction(animationCompletion)
                    animator.start()
                    imageAnimator = animator
                } else {
                    // A new view is placed at the target without animating. If none could be
                    // added, animationCompletion is not called.
                    addBitmapImageView(startingX, startingY, scale)?.also { addedView ->
                        addedView.setImageBitmap(bitmap)
                        animationCompletion()
                    }
                }
            }
        }

        /**
         * Zooms both views of [overlay] to [toRotation] at the relative point ([x], [y]) in
         * [duration] ms, the foreground shown only when [reverse], then runs [e].
         */
        fun animateOverlay(overlay: DuckOverlayView, x: Float, y: Float, reverse: Boolean, duration: Long, toRotation: Float, e: () -> Unit) {
            overlay.animateFromPoint(x, y, foregroundVisible = reverse, animationDuration = duration, animationZoom = toRotation, animationCompletion = e)
        }
    }
}
