package nl.garnolin.donaldduck.components.reading

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import canvas.ReaderVisibleAreas
import imageloader.ImageLoaders
import imaging.ReaderImageCallback
import imaging.setConfiguration
import app.media.ImageRequestBuilder
import nl.garnolin.donaldduck.components.reading.utilities.DuckOverlayView
import nl.garnolin.donaldduck.components.reading.utilities.DuckPlaceholderView
import nl.garnolin.donaldduck.components.reading.utilities.DuckTouchImageView
import nl.garnolin.donaldduck.style.R
import app.reader2.ImageLoadListener
import reader.ReaderType
import util.findChildViewById
import java.io.File

class DuckReaderView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0, 0) {
    private val overlayView: DuckOverlayView
    private val placeholderView: DuckPlaceholderView
    private val readerView: DuckTouchImageView
    private val placeholderRatio: String?

    var onClickPositionEvent: ((ReaderVisibleAreas, Long) -> Unit)? = null

    var onViewClickEvent: ((ReaderVisibleAreas) -> Unit)?
        get() = placeholderView.onClick
        set(value) {
            placeholderView.onClick = value
        }

    private var maxZoom: Float? = null

    var drawable: Drawable?
        get() = readerView.drawable
        set(value) {
            // A null drawable is ignored, so this setter never clears the reader image.
            if (value != null) {
                placeholderView.visibility = View.INVISIBLE
                readerView.visibility = View.VISIBLE
                // handleReaderState runs with the areas the reader reports for the new drawable.
                readerView.setDrawableWithListener(value, ::handleReaderState)
            }
        }

    var readerVisibleAreas: ReaderVisibleAreas = ReaderVisibleAreas.NONE

    init {
        LayoutInflater.from(context).inflate(R.layout.duck_reader_view, this)

        overlayView = findChildViewById<DuckOverlayView>(this, R.id.internal_overlay_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.internal_overlay_view)
            )
        placeholderView = findChildViewById<DuckPlaceholderView>(this, R.id.internal_placeholder_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.internal_placeholder_view)
            )
        readerView = findChildViewById<DuckTouchImageView>(this, R.id.internal_reader_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.internal_reader_view)
            )

        placeholderRatio = context.theme.obtainStyledAttributes(
            attrs, R.styleable.DuckReaderView, DEFAULT_VALUE, DEFAULT_VALUE
        ).run {
            // recycle runs in finally so the TypedArray is returned even if reading fails; the
            // ratio is null when the attribute is unset.
            try {
                getString(R.styleable.DuckReaderView_placeholder_ratio)
            } finally {
                recycle()
            }
        }

        // Reader clicks are forwarded only when the image has more than one visible area.
        readerView.setOnClickListener { view ->
            readerVisibleAreas.takeUnless { it.count <= 1 }?.run { invokeAreasCallback(view) }
        }
        // Touches on the overlay background are passed to the reader, so panning and zooming work
        // through the overlay.
        overlayView.setBackgroundViewOnTouchListener { _, event -> readerView.onTouchEvent(event) }
    }

    private fun handleReaderState(areas: ReaderVisibleAreas) {
        readerVisibleAreas = areas

        // The click area view is shown and wired only for more than one area, matching the reader
        // click rule.
        if (areas.count > 1) {
            placeholderView.clickAreaView.isVisible = true
            placeholderView.clickAreaView.interactiveListener = ::invokeAreasCallback
        } else {
            placeholderView.clickAreaView.isVisible = false
            placeholderView.clickAreaView.interactiveListener = null
        }

        // Without a main area the whole overlay is hidden.
        areas.mainArea?.run {
            overlayView.setBackgroundInitialVisibleArea(this)
        } ?: overlayView.hideAll()
    }

    private fun invokeAreasCallback(areaView: View) {
        // The second argument is always 0 here.
        onClickPositionEvent?.invoke(placeholderView.clickAreas.getCurrentArea(areaView), 0)
    }

    fun load(
        useImageLoader: Boolean,
        insertPlaceholder: Boolean,
        path: String,
        clickAreas: ArrayList<ReaderVisibleAreas>? = null,
        interactiveAreas: List<ReaderVisibleAreas>? = null,
        type: ReaderType,
        canvasHighlightsLoaded: () -> Unit,
    ) {
        // An empty list still counts as having click areas; only null does not.
        val noClickAreas = clickAreas == null
        val loadAdventCalendar = type == ReaderType.ADVENT_CALENDAR
        // Advent calendar pages are loaded from the path as-is, all others from a local file.
        val data = loadAdventCalendar.takeIf { b -> b }?.run { path as Any } ?: File(path)

        placeholderView.setAspectRatio(placeholderRatio)
        clickAreas?.run(placeholderView::setClickAreas)
        interactiveAreas?.run(placeholderView::setInteractiveAreas)

        // Advent calendar pages show the reader straight away, without the shimmering placeholder.
        if (loadAdventCalendar) {
            readerView.visibility = View.VISIBLE
        } else {
            placeholderView.run {
                visibility = View.VISIBLE
                shimmerContainer.startShimmer()
            }
            readerView.visibility = View.INVISIBLE
        }

        // The overlay stays hidden until the loaded image reports its visible areas.
        overlayView.visibility = View.INVISIBLE

        if (useImageLoader) {
            val imageLoader = ImageLoaders.from(context)
            val request = ImageRequestBuilder(context)
            request.data = data
            request.target = ReaderImageCallback(this)
            request.setConfiguration()
            request.listener = ImageLoadListener(
                this,
                canvasHighlightsLoaded,
                noClickAreas,
                clickAreas,
                interactiveAreas,
                loadAdventCalendar,
                insertPlaceholder,
            )
            imageLoader.enqueue(request.build())
        } else {
            // Without the image loader, the view returns to its placeholder state and highlights
            // are reported as loaded at once.
            reset()
            canvasHighlightsLoaded()
        }
    }

    fun reset() {
        readerView.run {
            currentZoom = 1f
            resetState()
            // Dropping the listener and pre-draw hook keeps a late drawable or draw pass from
            // calling back into the old state.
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
        readerView.zoom = value
        overlayView.setBackgroundCurrentZoom(value)
    }

    companion object {
        /**
         * Passed as both default style attribute and resource; 0 means no default style.
         */
        const val DEFAULT_VALUE = 0
    }
}
