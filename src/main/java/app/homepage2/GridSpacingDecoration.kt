/*
 * Computes per-item offsets for the homepage RecyclerView. The horizontal offsets depend on view
 * type, the inset and compact flags and the grid span count, and the vertical offsets are doubled
 * on the first and last rows. getItemOffsets picks a horizontal branch and hands column-aware
 * spacing to applyGridOffsets. It then sets top and bottom from the span sizes of the first and
 * last adapter positions. All pixel values come from dimension resources through resToPx, and the
 * column counter carries over between calls.
 */
package app.homepage2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.homepage.Tile
import app.homepage.HomepageAdapter
import app.theme4.HomeItemWrapper
import app.ui.SpanUtils
import nl.garnolin.donaldduck.presentation.R
import kotlin.math.roundToInt

/**
 * Stateful across calls: "column" counts consecutive grid cells of view type -1 or 21 and resets
 * at any other view type; grid cell offsets use the span index assigned by the layout manager.
 */
class GridSpacingDecoration(val inset: Boolean, val compact: Boolean) : RecyclerView.ItemDecoration() {
    /**
     * Only advanced in inset mode with more than one span, and only reset in the branch for other
     * view types.
     */
    private var column = 0
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        // Holds the last adapter index, not the count: 10 items give 9, and no adapter gives 0.
        val itemCount = parent.adapter?.itemCount?.minus(1) ?: 0

        // calculate horizontal spacing
        val viewType = SpanUtils.getViewType(adapterPosition, parent)
        if (viewType == -1 || viewType == 21) {
            if (!inset) {
                outRect.left = resToPx(parent.context, R.dimen.spacing_homepage_start)
                outRect.right = resToPx(parent.context, R.dimen.spacing_homepage_end)
            } else {
                val layoutManager = parent.layoutManager as? GridLayoutManager
                val spanCount = layoutManager?.spanCount ?: 1
                // A single column sits flush left and keeps only the end spacing.
                if (spanCount == 1) {
                    outRect.left = 0
                    outRect.right = resToPx(parent.context, R.dimen.spacing_homepage_end)
                } else {
                    // With more than three columns every cell gets half spacing on both sides, so
                    // neighbours together leave (start + end) / 2 between them, with each half
                    // rounded down.
                    if (spanCount > 3) {
                        outRect.left = resToPx(parent.context, R.dimen.spacing_homepage_start) / 2
                        outRect.right = resToPx(parent.context, R.dimen.spacing_homepage_end) / 2
                    } else {
                        // The span index comes from the child's layout params; without them the
                        // running counter stands in, e.g. the fifth consecutive cell in 3 columns
                        // gets index 4 % 3 = 1.
                        val cellSpanIndex = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex
                            ?: (column % spanCount)
                        applyGridOffsets(parent.context, cellSpanIndex, spanCount, outRect)
                    }
                    // Also counts cells in the more-than-three-columns case, where the counter is
                    // not read.
                    column += 1
                }
            }
        } else {
            // Any other view type breaks the run, so the next -1 or 21 cell is counted from 0
            // again.
            column = 0

            val layoutManager = parent.layoutManager as? GridLayoutManager
            val spanCount = layoutManager?.spanCount ?: 1
            // Without a GridLayoutManager both values default to 1, which sends the item to the
            // full-width branch.
            val spanSize = layoutManager?.spanSizeLookup?.getSpanSize(adapterPosition) ?: 1
            // Only single-span items in a multi-column grid get column-aware spacing; wider items
            // take the full-width insets.
            if (spanSize == 1 && spanCount != 1) {
                if (spanCount > 3) {
                    outRect.left = resToPx(parent.context, R.dimen.spacing_homepage_start) / 2
                    outRect.right = resToPx(parent.context, R.dimen.spacing_homepage_end) / 2
                } else {
                    // find the run of tiles (Tile) around the current position
                    val spanIndex: Int
                    val adapter = parent.adapter as? HomepageAdapter
                    val items = adapter?.currentList
                    // A position outside currentList falls back to column 0.
                    if (items != null && adapterPosition <= items.size - 1) {
                        val homeItem = items[adapterPosition]
                        if (homeItem != null) {
                            // The run starts just after the nearest entry at or before this
                            // position that is not a wrapped tile (Tile), or at 0.
                            val start = (adapterPosition downTo 0).firstOrNull {
                                (items[it] as? HomeItemWrapper)?.item !is Tile
                            }?.let { it + 1 } ?: 0
                            // The run ends at the first non-tile entry from here on, or at the
                            // list end (exclusive).
                            val end = (adapterPosition until items.size).firstOrNull {
                                (items[it] as? HomeItemWrapper)?.item !is Tile
                            } ?: items.size

                            // If the entry itself is not a wrapped tile, start is position + 1 and
                            // end is position, so it counts as column 0. Example: tiles at 3..7
                            // with 3 spans give start 3 and end 8, chunks [3,4,5] and [6,7], so
                            // position 7 gets index 1.
                            spanIndex = if (start > end) {
                                0
                            } else {
                                // indexOf matches by equality, so the first equal item in the
                                // chunk decides the column.
                                items.subList(start, end).chunked(spanCount)
                                    .firstOrNull { homeItem in it }?.indexOf(homeItem) ?: 0
                            }
                        } else {
                            spanIndex = 0
                        }
                    } else {
                        spanIndex = 0
                    }
                    applyGridOffsets(parent.context, spanIndex, spanCount, outRect)
                }
            } else {
                // Full-width items lose the start spacing in compact mode.
                outRect.left = if (compact) 0 else resToPx(parent.context, R.dimen.spacing_homepage_start)
                outRect.right = resToPx(parent.context, R.dimen.spacing_homepage_end)
            }
        }

        // calculate vertical spacing
        val layoutManager = parent.layoutManager as? GridLayoutManager
        val spanCount = layoutManager?.spanCount ?: 1
        val (startSpanSize, endSpanSize) = layoutManager?.spanSizeLookup?.let {
            it.getSpanSize(0) to it.getSpanSize(itemCount)
        } ?: (spanCount to spanCount)
        // Example: with 3 spans and a first item of span 1, positions 0 to 2 are the top row; a
        // first item of span 3 makes only position 0 the top row.
        val topItem = adapterPosition < spanCount - startSpanSize + 1
        // Example: with 10 items (itemCount 9), 3 spans and a last item of span 1, positions from
        // 9 - 3 + 1 = 7 onward are the bottom row.
        val bottomItem = adapterPosition >= itemCount - (spanCount - endSpanSize + 1) + 1
        if (compact) {
            outRect.top = if (topItem) resToPx(parent.context, R.dimen.spacing_homepage_first_row_top) else resToPx(parent.context, R.dimen.spacing_homepage_top)
        } else {
            // Outside compact mode the top row gets double top spacing, just as the bottom row
            // gets double bottom spacing.
            outRect.top = resToPx(parent.context, R.dimen.spacing_homepage_top) * if (topItem) 2 else 1
        }
        outRect.bottom = resToPx(parent.context, R.dimen.spacing_homepage_bottom) * if (bottomItem) 2 else 1
    }

    companion object {
        fun resToPx(context: Context, @DimenRes dimenRes: Int): Int {
            // Resource id 0 yields 0 without a lookup; otherwise the float pixel size is rounded
            // to the nearest int.
            return if (dimenRes == 0) 0 else context.resources.getDimension(dimenRes).roundToInt()
        }

        /**
         * The first column gets the full start spacing and the last the full end spacing, while
         * middle columns get halves. With 3 columns the inner side of an edge column is left
         * unchanged; with 2 it gets half spacing.
         */
        fun applyGridOffsets(context: Context, spanIndex: Int, spanCount: Int, outRect: Rect) {
            val twoOrLessCols = spanCount <= 2
            when (spanIndex) {
                0 -> {
                    outRect.left = resToPx(context, R.dimen.spacing_homepage_start)
                    if (twoOrLessCols) {
                        outRect.right = resToPx(context, R.dimen.spacing_homepage_end) / 2
                    }
                }
                // With one span this equals 0, and the branch above takes it first.
                spanCount - 1 -> {
                    if (twoOrLessCols) {
                        outRect.left = resToPx(context, R.dimen.spacing_homepage_start) / 2
                    }
                    outRect.right = resToPx(context, R.dimen.spacing_homepage_end)
                }
                else -> {
                    outRect.left = resToPx(context, R.dimen.spacing_homepage_start) / 2
                    outRect.right = resToPx(context, R.dimen.spacing_homepage_end) / 2
                }
            }
        }
    }
}
