/*
 * Sizes every child of a linear list to a fixed share of the list's inner length along its
 * orientation, so a set number of items fill the view. The share comes from the ratio attribute,
 * 0.25 by default, and is applied whenever layout params are created.
 */
package nl.garnolin.donaldduck.components

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.style.R

/**
 * Extension of [LinearLayoutManager] that acts as if it is a [GridLayoutManager] allowing for x spans.
 */
class PackedLinearLayoutManager(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    val ratio: Float

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PackedLinearLayoutManager)
        try {
            ratio = attributes.getFloat(R.styleable.PackedLinearLayoutManager_ratio, RATIO)
        } finally {
            attributes.recycle()
        }
    }

    fun RecyclerView.LayoutParams.applyPackedLayoutParams() {
        val layoutManager = this@PackedLinearLayoutManager
        when (orientation) {
            // For example, a height of 1000 with 20 px top and bottom padding gives each child 960
            // × 0.25 = 240 px; the cross axis keeps the size super produced.
            VERTICAL -> height = ((layoutManager.height - paddingTop - paddingBottom) * ratio).toInt()
            HORIZONTAL -> width = ((layoutManager.width - paddingStart - paddingEnd) * ratio).toInt()
        }
    }

    /**
     * All three param factories go through applyPackedLayoutParams, so each path gets the packed
     * size.
     */
    override fun generateDefaultLayoutParams() = super.generateDefaultLayoutParams()
        .apply {
            applyPackedLayoutParams()
        }

    override fun generateLayoutParams(
        context: Context,
        attrs: AttributeSet
    ) = super.generateLayoutParams(context, attrs).apply {
        applyPackedLayoutParams()
    }

    override fun generateLayoutParams(
        layoutParams: ViewGroup.LayoutParams
    ) = super.generateLayoutParams(layoutParams)
        .apply {
            applyPackedLayoutParams()
        }

    companion object {
        private const val RATIO = 0.25f
    }
}
