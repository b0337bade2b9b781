/*
 * Shows one reader page by stacking an overlay, a shimmering placeholder that holds the click
 * areas, and a zoomable image view, all inflated from one layout. load() shows the placeholder, or
 * the image view for advent calendar pages, and passes on the click and interactive areas. It then
 * enqueues an image request whose target and listener are built around this view. Setting a
 * non-null drawable swaps the placeholder for the image and applies the stored visible areas to
 * the overlay. reset() returns everything to the placeholder state.
 */
package nl.garnolin.donaldduck.components.reading

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.canvas.DecorationBase
import app.canvas.PanelViewItem
import app.callback.AnswerClickListener
import app.reader2.ImageLoadListener
import canvas.ReaderVisibleAreas
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import imaging.ReaderImageCallback
import imaging.setConfiguration
import nl.garnolin.donaldduck.components.reading.utilities.DuckOverlayView
import nl.garnolin.donaldduck.components.reading.utilities.DuckPlaceholderView
import nl.garnolin.donaldduck.components.reading.utilities.DuckTouchImageView
import nl.garnolin.donaldduck.style.R
import reader.ReaderType
import androidx.viewbinding.ViewBindings
import callbacks.ComposableFunction1
import java.io.File

class DuckReaderView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0, 0) {
    val overlayView: DuckOverlayView
    val placeholderView: DuckPlaceholderView
    val readerView: DuckTouchImageView
    /**
     * Read once from the placeholder_ratio attribute and null when it is unset. It is re-applied
     * to the placeholder on every load.
     */
    private val placeholderRatio: String?

    var onClickPositionEvent: ((ReaderVisibleAreas, Long) -> Unit)? = null

    /**
     * This property has no storage of its own; it reads and writes the placeholder's onClick.
     */
    var onViewClickEvent: ComposableFunction1?
        get() = placeholderView.onClick
        set(value) {
            placeholderView.onClick = value
        }

    /**
     * It is written only through setMaxZoom.
     */
    var maxZoom: Float? = null
        private set

    /**
     * A null value is ignored and leaves the views as they are. The image listener ignores its
     * four arguments and re-applies the current readerVisibleAreas.
     */
    var drawable: Drawable?
        get() = readerView.drawable
        set(value) {
            if (value != null) {
                placeholderView.visibility = View.INVISIBLE
                readerView.visibility = View.VISIBLE
                readerView.setDrawableWithListener(value) { _, _, _, _ -> handleReaderState(readerVisibleAreas) }
            }
        }

    /**
     * Starts as NONE and is replaced by each handleReaderState call.
     */
    var readerVisibleAreas: ReaderVisibleAreas = ReaderVisibleAreas.NONE

    /** The view that shows the page image (the page adapter gives it the id of its kind). */
    val contentView: View get() = readerView

    init {
        // Because this view is the root, the layout's children are attached directly to it.
        LayoutInflater.from(context).inflate(R.layout.duck_reader_view, this)

        // If any of the three ids is missing from the layout, construction fails with an exception
        // that names the resource.
        overlayView = ViewBindings.findChildViewById<DuckOverlayView>(this, R.id.internal_overlay_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.internal_overlay_view)
            )
        placeholderView = ViewBindings.findChildViewById<DuckPlaceholderView>(this, R.id.internal_placeholder_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.internal_placeholder_view)
            )
        readerView = ViewBindings.findChildViewById<DuckTouchImageView>(this, R.id.internal_reader_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.internal_reader_view)
            )

        // DEFAULT_VALUE (0) as both the style attribute and the style resource means no default
        // style applies. The attributes are recycled even if reading fails.
        placeholderRatio = context.theme.obtainStyledAttributes(
            attrs, R.styleable.DuckReaderView, DEFAULT_VALUE, DEFAULT_VALUE
        ).run {
            try {
                getString(R.styleable.DuckReaderView_placeholder_ratio)
            } finally {
                recycle()
            }
        }

        // Touches on the overlay's background go to the image view's own touch handling. A null
        // event counts as not handled.
        overlayView.backgroundViewOnTouchListener = { event -> event != null && readerView.onTouchEvent(event) }
        // A single tap on the shown page (the image's tap listener tells where, as fractions of the
        // image) goes to the click area under it: the placeholder that holds the areas' views is
        // hidden once the page shows. The last one there (a panel's own area after the panel) wins.
        readerView.onClickListener = AnswerClickListener { _, _, at ->
            val areas = placeholderView.clickAreaContainer
            // Example: a tap at (0.5, 0.25) on an 800 x 1200 container gives x = 400 and y = 300.
            // If no child contains that point, nothing is clicked.
            val x = at.x * areas.width
            val y = at.y * areas.height
            (areas.childCount - 1 downTo 0).map(areas::getChildAt).firstOrNull { x >= it.left && x < it.right && y >= it.top && y < it.bottom }?.performClick()
        }
    }

    /**
     * If mainArea is present, it becomes the overlay's initial visible area. Otherwise every
     * overlay element is hidden.
     */
    private fun handleReaderState(areas: ReaderVisibleAreas) {
        readerVisibleAreas = areas

        areas.mainArea?.run {
            overlayView.setBackgroundInitialVisibleArea(this)
        } ?: overlayView.hideAll()
    }

    fun load(
        useImageLoader: Boolean,
        insertPlaceholder: Boolean,
        path: String,
        clickAreas: ArrayList<PanelViewItem>? = null,
        interactiveAreas: List<DecorationBase>? = null,
        type: ReaderType,
        canvasHighlightsLoaded: () -> Unit,
    ) {
        // Only a null list counts as having no click areas; an empty list does not.
        val noClickAreas = clickAreas == null
        val loadAdventCalendar = type == ReaderType.ADVENT_CALENDAR
        // Advent calendar pages are loaded from the path as-is, all others from a local file.
        val data = loadAdventCalendar.takeIf { b -> b }?.run { path as Any } ?: File(path)

        // Null area lists are not passed on, so the placeholder keeps whatever it already holds.
        placeholderView.setAspectRatio(placeholderRatio)
        clickAreas?.run(placeholderView::setClickAreas)
        interactiveAreas?.run(placeholderView::setInteractiveAreas)

        // Advent calendar pages show the image view at once and leave the placeholder untouched.
        // Other pages shimmer until a drawable is set.
        if (loadAdventCalendar) {
            readerView.visibility = View.VISIBLE
        } else {
            placeholderView.run {
                visibility = View.VISIBLE
                shimmerContainer.startShimmer()
            }
            readerView.visibility = View.INVISIBLE
        }

        // The overlay is hidden at the start of every load.
        overlayView.visibility = View.INVISIBLE

        // With the loader, the request runs asynchronously through the shared image loader.
        // Without it, the view is reset and canvasHighlightsLoaded runs immediately on the calling
        // thread.
        if (useImageLoader) {
            val imageLoader = SingletonImageLoader.get(context)
            val request = ImageRequest.Builder(context)
            request.data(data)
            request.target(ReaderImageCallback(this))
            request.setConfiguration()
            request.listener(ImageLoadListener(
                this,
                canvasHighlightsLoaded,
                noClickAreas,
                clickAreas,
                interactiveAreas,
                loadAdventCalendar,
                insertPlaceholder,
            ))
            imageLoader.enqueue(request.build())
        } else {
            reset()
            canvasHighlightsLoaded()
        }
    }

    /**
     * Resets the zoom to 1 and detaches the image view's drawable and pre-draw listeners. It also
     * hides the image and overlay, restarts the shimmer, and removes the click-area views and
     * their pre-draw listener.
     */
    fun reset() {
        readerView.run {
            currentZoom = 1f
            resetZoom()
            drawableListener = null
            preDrawListener?.also { viewTreeObserver.removeOnPreDrawListener(it) }
            visibility = View.INVISIBLE
        }

        overlayView.hideAll()

        placeholderView.run {
            visibility = View.VISIBLE
            shimmerContainer.startShimmer()
            clickAreaContainer.removeAllViews()
            clickAreaHandle?.also { viewTreeObserver.removeOnPreDrawListener(it) }
        }
    }

    fun setMaxZoom(value: Float) {
        maxZoom = value
    }

    fun setZoom(value: Float) {
        readerView.setZoom(value)
        // Keeps the overlay's background zoom in step with the image's zoom.
        overlayView.backgroundCurrentZoom = value
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
