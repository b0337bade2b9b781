package nl.garnolin.donaldduck.components.puzzle.differences

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.canvas.DrawableRes
import app.canvas.DuckOverlay
import app.canvas.DuckOverlayRect
import app.canvas.DuckRect
import app.canvas.FadeIn
import app.canvas.Size
import app.callback.AnswerClickListener
import coil3.load
import coil3.request.placeholder
import imageloading.ImageLoadListener
import imagerequests.RequestConfigurer
import kotlin.math.max
import kotlin.math.min
import nl.garnolin.donaldduck.style.R
import nl.garnolin.donaldduck.style.databinding.DuckDifferencesViewBinding
import placeholders.defaultPlaceholder
import app.ui.getMatchViewHeight
import app.ui.getMatchViewWidth

/**
 * DuckDifferencesImageView
 *
 * Is an overlay view that allows you to put an element
 * on-top of the Image identified by a [DuckRect], can
 * also add an onClick listener and a touch listener
 */
class DuckDifferencesImageView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0, 0) {

    private val binding: DuckDifferencesViewBinding =
        DuckDifferencesViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The dimension resource id for the size of the items that are drawn on the image
     */
    public var itemSize: Int = R.dimen.differences_checkmark_size

    /**
     * The onClick listener for whenever the image has been clicked: the point in the view, the
     * point on the image, the image point as a fraction of the image, and the zoom
     */
    public var onClickListener: ((PointF, PointF, PointF, Float, Float?) -> Unit)? = null

    /**
     * Receives the touches on the background of the overlay
     */
    public var onTouchPositionEvent: ((MotionEvent) -> Any?)? = null

    /**
     * The maximum size of the overlay drawn on top of the image
     */
    public var maxOverlaySize: Float
        get() = binding.overlayView.maxOverlaySize
        set(value) { binding.overlayView.maxOverlaySize = value }

    init {
        // Touches on the image are passed to the overlay so both layers receive the same gestures.
        binding.differencesView.setOnTouchListener(::onImageTouched)
        binding.differencesView.onClickListener = AnswerClickListener { imagePoint, viewPoint, relativePoint ->
            onClickListener?.invoke(viewPoint, imagePoint, relativePoint, binding.differencesView.currentZoom, null)
        }
        // Returning false leaves the event unconsumed, so the position callback only observes
        // touches.
        binding.overlayView.backgroundViewOnTouchListener = { event ->
            event?.let { onTouchPositionEvent?.invoke(it) }
            false
        }
    }

    /**
     * Blocks touches while the border overlay is visible, otherwise
     * uses the [binding.overlayView] as the next touch layer
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // While the border overlay is visible, even at alpha 0, no touch reaches the image or the
        // overlay. Only fitToImage with zoomOutOfBounds makes it visible.
        return when (binding.borderOverlay.visibility == View.VISIBLE) {
            true -> false
            else -> binding.overlayView.dispatchTouchEvent(event)
        }
    }

    private fun onImageTouched(view: View, motionEvent: MotionEvent): Boolean {
        return binding.overlayView.dispatchTouchEvent(motionEvent)
    }

    /**
     * @param url a relative url to an image
     * @param rects a list of [DuckRect] on which a checkmark is drawn
     *
     * Will load an image and draw the items on top of the image
     */
    public fun loadDifferences(url: String, rects: List<DuckRect>) {
        // Always loads in the zoomOutOfBounds mode and ignores load errors.
        loadImage(url, toItems(rects), {}, true)
    }

    public fun toItems(rects: List<DuckRect>): ArrayList<DuckOverlayRect> {
        // Every rect gets the same checkmark. itemSize is passed on as a dimension resource id,
        // not as pixels.
        return rects.mapTo(ArrayList(rects.size)) { rect ->
            DuckOverlayRect(rect, DrawableRes(R.drawable.ic_game_correct), Size(itemSize))
        }
    }

    public fun fitToImage(maxColumns: Int, maxRows: Int, zoomOutOfBounds: Boolean) {
        val width: Float = width.toFloat()
        val maxWidth: Float = maxColumns.toFloat()
        val height: Float = height.toFloat()
        val maxHeight: Float = maxRows.toFloat()

        // Worked example: a 1080 x 720 view with 540 columns and 360 rows gives grid factors 2 and
        // 2. The correction terms only absorb float rounding.
        val factorsX: Float = width / maxWidth
        val factorsY: Float = height / maxHeight

        val correctionX: Float = this.width - factorsX * maxWidth
        val paddingHeight: Float = this.height - factorsY * maxHeight
        val correctedWidth: Float = this.width - correctionX
        val correctedHeight: Float = this.height - paddingHeight

        val gridWidth: Float = correctedWidth / maxWidth
        val gridHeight: Float = correctedHeight / maxHeight
        // The smaller factor is used when zoom is locked. The larger factor is used to set the
        // maximum zoom.
        val mergedFactor: Float = when (zoomOutOfBounds) {
            true -> min(gridWidth, gridHeight)
            else -> max(gridWidth, gridHeight)
        }

        if (!zoomOutOfBounds) {
            // For example, grid factors 2 and 1.5 give a maximum zoom of 2 * 2.7 = 5.4.
            val maxZoom: Float = mergedFactor * 2.7f
            binding.differencesView.maxZoom = maxZoom
            binding.overlayView.backgroundMaxZoom = maxZoom
        } else {
            // Resets to zoom 1, anchored horizontally centred at the top. Setting max and min to 1
            // then locks the zoom.
            binding.differencesView.setZoom(1f, 0.5f, 0f)
            binding.overlayView.zoomBackgroundAt(1f, 0f)
            binding.differencesView.maxZoom = 1f
            binding.overlayView.backgroundMaxZoom = 1f
        }
        binding.differencesView.minZoom = 1f
        binding.overlayView.backgroundMinZoom = 1f

        binding.borderOverlay.visibility = if (zoomOutOfBounds) View.VISIBLE else View.GONE
        binding.borderOverlay.alpha = 0f

        // This assumes borderOverlay sits in a FrameLayout and that a drawable is already loaded.
        // It is sized to the larger of the intrinsic image size and the matched view size.
        val layoutParams = (binding.borderOverlay.layoutParams as FrameLayout.LayoutParams)
        layoutParams.width = max(
            binding.differencesView.drawable.intrinsicWidth.toFloat(),
            binding.differencesView.getMatchViewWidth()
        ).toInt()
        layoutParams.height = max(
            binding.differencesView.drawable.intrinsicHeight.toFloat(),
            binding.differencesView.getMatchViewHeight()
        ).toInt()
        binding.borderOverlay.layoutParams = layoutParams
    }

    public fun loadImage(url: String, items: ArrayList<DuckOverlayRect>, onError: () -> Unit, zoomOutOfBounds: Boolean) {
        // If the tag already equals url, the image is not requested again. Only the overlay is
        // redrawn, sized to the matched view.
        if (binding.differencesView.tag == url) {
            val overlayView = binding.overlayView
            val width = binding.differencesView.getMatchViewWidth().toInt()
            val height = binding.differencesView.getMatchViewHeight().toInt()
            val overlay = DuckOverlay(items, FadeIn.INSTANCE)
            overlayView.showBackgroundOverlay(width, height, overlay)

            if (zoomOutOfBounds) {
                // The matched size is passed as the column and row counts, so each grid factor is
                // view size divided by matched size.
                fitToImage(
                    binding.differencesView.getMatchViewWidth().toInt(),
                    binding.differencesView.getMatchViewHeight().toInt(),
                    true
                )
            }
            return
        }

        binding.differencesView.load(url) {
            if (zoomOutOfBounds) {
                // The overlay is hidden and the zoom is reset before the new image arrives.
                binding.overlayView.visibility = View.GONE
                binding.differencesView.setZoom(1f, 0.5f, 0.5f)
                binding.overlayView.zoomBackgroundAt(1f, 0.5f)
            }
            RequestConfigurer.configure(this)

            // The current image stays as the placeholder. The default is used only when nothing is
            // shown yet.
            placeholder(binding.differencesView.drawable ?: defaultPlaceholder(this@DuckDifferencesImageView.context))
            listener(ImageLoadListener(onError, this@DuckDifferencesImageView, url, zoomOutOfBounds, items))
        }
    }
}
