/*
 * Inflates a placeholder layout and binds its click-area container and shimmer container, failing
 * at construction if either view is absent. The companion turns a decoration's fractional
 * rectangle into pixel layout params. createPanelView builds a grey, clickable view tagged by
 * panel type. setInteractiveAreas and setClickAreas each register work on the shimmer container
 * through ViewUtils.addPreDrawListener and keep the returned handle in clickAreaHandle.
 * setAspectRatio changes only the shimmer container's dimension ratio.
 */
package nl.garnolin.donaldduck.components.reading.utilities

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import callbacks.ComposableFunction1
import app.canvas.Decoration
import app.canvas.DecorationBase
import app.canvas.PanelViewItem
import app.dispatch3.ClickAreaBuilder
import app.layout.LayoutHandle
import app.reading.overlay.PanelType
import app.cyvovia.ActionDispatcher
import app.util2.ViewUtils
import com.facebook.shimmer.ShimmerFrameLayout
import nl.garnolin.donaldduck.style.R
import profile.overview.ClickRouter
import androidx.viewbinding.ViewBindings

class DuckPlaceholderView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, DEFAULT_FLAG, DEFAULT_FLAG) {

    val shimmerContainer: ShimmerFrameLayout
    val clickAreaContainer: FrameLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.duck_reader_placeholder_view, this)
        // missingId always holds the id currently being looked up, so the exception names the
        // first view that is missing.
        var missingId = R.id.click_area_container
        val bindingInterno = ViewBindings.findChildViewById<FrameLayout>(this, missingId)
        var bindingShimmerView: ShimmerFrameLayout? = null
        if (bindingInterno != null) {
            missingId = R.id.shimmer_container
            bindingShimmerView = ViewBindings.findChildViewById<ShimmerFrameLayout>(this, missingId)
        }
        // If the click-area container is missing, the shimmer lookup is skipped and missingId
        // still names the click-area container.
        if (bindingInterno == null || bindingShimmerView == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(missingId)),
            )
        }

        shimmerContainer = bindingShimmerView
        clickAreaContainer = bindingInterno
    }

    var onClick: ComposableFunction1? = null
    var clickAreaHandle: LayoutHandle? = null

    companion object {

        const val DEFAULT_FLAG = 0

        // Creates a layout-params object using the given arguments.
        fun createPanelLayoutParams(
            parentWidth: Int,
            parentHeight: Int,
            viewWidth: Int?,
            viewHeight: Int?,
            panel: Decoration,
        ): FrameLayout.LayoutParams {
            // The drawable's corners are fractions of the parent, so each is scaled by the parent
            // size.
            val topLeft = panel.drawable.topLeft
            val bottomRight = panel.drawable.bottomRight
            // For example, corners (0.25, 0.1) and (0.75, 0.5) in a 400 by 800 parent give a 200
            // by 320 view at margins 100 and 80; toInt drops any fraction.
            val arWidth = (bottomRight.x - topLeft.x).times(parentWidth)
            val arHeight = (bottomRight.y - topLeft.y).times(parentHeight)
            val xPos = topLeft.x.times(parentWidth)
            val yPos = topLeft.y.times(parentHeight)
            val layoutParams = FrameLayout.LayoutParams(
                arWidth.toInt(),
                arHeight.toInt(),
            )
            // A null viewWidth or viewHeight adds no offset; otherwise it is added as a pixel
            // offset to the margin.
            layoutParams.leftMargin = xPos.toInt().plus((viewWidth ?: 0))
            layoutParams.topMargin = yPos.toInt().plus((viewHeight ?: 0))

            return layoutParams
        }
    }

    /**
     * Sets click-areas for the given interactions.
     */
    fun setInteractiveAreas(interactions: List<DecorationBase>) {
        val prev = ClickAreaBuilder(this, interactions, 14)

        // Only the handle from the latest call is kept; a later call to either method overwrites
        // it.
        clickAreaHandle = ViewUtils.addPreDrawListener(
            shimmerContainer,
            prev,
            ActionDispatcher(13, shimmerContainer),
        )
    }

    /**
     * Sets click-areas for the given panels.
     */
    fun setClickAreas(panels: List<PanelViewItem>) {
        val prev = ClickAreaBuilder(this, panels, 14)

        clickAreaHandle = ViewUtils.addPreDrawListener(
            shimmerContainer,
            prev,
            ActionDispatcher(13, shimmerContainer),
        )
    }

    fun createPanelView(panel: Decoration, type: PanelType): View {
        val context = this.context
        val view = View(context)

        val background = ColorDrawable(Color.GRAY)
        view.background = background

        // Every PanelType other than the two named ones gets the tag "panel".
        view.tag = when (type) {
            PanelType.ADVENT_CALENDAR -> "calendar"
            PanelType.INTERACTIVE -> "interactive"
            else -> "panel"
        }
        view.setOnClickListener(ClickRouter(this, panel, 2))
        return view
    }

    fun setAspectRatio(ratio: String?) {
        val id = shimmerContainer.id

        val shimmerConstraintSet = ConstraintSet()
        // Cloning the layout's current constraints first means applying the set changes only the
        // shimmer container's ratio.
        shimmerConstraintSet.clone(this)

        shimmerConstraintSet.setDimensionRatio(id, ratio)
        shimmerConstraintSet.applyTo(this)
    }
}
