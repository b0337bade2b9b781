package nl.garnolin.donaldduck.components.reading

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.RoundedCorner
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import nl.garnolin.donaldduck.style.R
import app.ui.ThemeColors
import kotlin.math.roundToInt
import kotlin.math.max

class DuckPageIndicator(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs, 0) {
    private val margin = context.resources.getDimension(R.dimen.duck_indicator_margin).toInt()

    var amountOfPages = -1
        set(value) {
            // Clearing the children makes the loop in dispatchDraw rebuild every segment with the
            // width for the new count.
            if (field != value) {
                field = value
                removeAllViews()
                invalidate()
            }
        }

    // Stored one-based: the setter receives a zero-based page index.
    var currentPage = -1
        set(value) {
            if (value + 1 != field) {
                field = value + 1
                invalidate()
            }
        }

    init {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { height = context.resources.getDimension(R.dimen.duck_indicator_height).toInt() }
        gravity = Gravity.CENTER_HORIZONTAL
        // Animates segments being added or removed when the page count changes.
        layoutTransition = LayoutTransition()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // From API 31, both sides are inset by the bottom-left rounded corner centre plus margin;
        // reassigning layoutParams applies the new margins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val windowInsets = rootWindowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT)
            windowInsets?.run {
                val horizontalPadding = margin + center.x
                (layoutParams as MarginLayoutParams).let { params ->
                    params.setMargins(horizontalPadding, 0, horizontalPadding, 0)
                    layoutParams = params
                }
            }
        }

        val page = currentPage
        val pages = amountOfPages
        val colorDisabled = ThemeColors.colorFromAttr(context, R.attr.colorOnSurface)
        val colorEnabled = ThemeColors.colorFromAttr(context, R.attr.colorOnSecondary)

        // With a single page, page 1 matches the first branch, so the start id wins over the end
        // id.
        id = when (page) {
            1 -> R.id.reader_progress_start
            pages -> R.id.reader_progress_end
            else -> R.id.reader_progress_reading
        }

        // Only pages - 1 gaps sit between segments.
        val horizontalMargin = (pages - 1) * margin
        val paddingParams = layoutParams as? MarginLayoutParams
        val paddingHorizontal =
            max(0, horizontalMargin + (paddingParams?.leftMargin ?: 0) + (paddingParams?.rightMargin ?: 0))
        // Every segment shares the width left after gaps and outer margins, e.g. width 1000,
        // padding 40 and 3 pages give 320.0 each.
        val pageWidth = (width - paddingHorizontal).toFloat() / amountOfPages.toFloat()
        // The difference between the rounded and truncated width, added to the gaps after
        // even-indexed segments to take up rounding slack.
        val amountOverflow = pageWidth.run {
            roundToInt() - toInt()
        }
        (0 until pages).forEach { viewId ->
            val color = if (viewId < page) colorDisabled else colorEnabled
            // The last segment gets no right margin.
            val currentMargin = if (viewId < (pages - 1)) margin + (if (viewId % 2 == 0) amountOverflow else 0) else 0
            // Segments are matched to their index through the tag set when they are added.
            val view = children.find { it.tag == viewId }
            when {
                view != null -> {
                    view.setBackgroundColor(color)
                    (view.layoutParams as LayoutParams).let { params ->
                        params.setMargins(0, 0, currentMargin, 0)
                        view.layoutParams = params
                    }
                }

                else -> addView(
                    View(context).apply {
                        tag = viewId
                        layoutParams = LayoutParams(pageWidth.toInt(), LayoutParams.MATCH_PARENT)
                        setBackgroundColor(color)
                        (layoutParams as LayoutParams).let { params ->
                            params.setMargins(0, 0, currentMargin, 0)
                            layoutParams = params
                        }
                    }
                )
            }
        }
    }
}
