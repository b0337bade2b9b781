/*
 * Turns a finger drag across a grid RecyclerView into letter selections, and drives auto-scroll
 * when the finger enters a band at the top or bottom edge. On each call, onInterceptTouchEvent
 * claims the gesture whenever the adapter has items and recomputes the bands from the list's
 * measured height. onTouchEvent then checks each move against those bands. Entering a band posts
 * the autoScroll task on the main-thread handler and sets scrollSpeed from how deep the finger is;
 * leaving both bands stops it. Each new cell under the finger is reported once with its row and
 * column, and lifting or cancelling ends the selection.
 */
package ui.wordfinder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.base.WordfinderViewItem
import app.tasks.TaskRunnable
import kotlin.math.roundToInt
import view.theme.WordFinderCallbacks

import nl.garnolin.donaldduck.presentation.R

import androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
import androidx.recyclerview.widget.RecyclerView.Adapter

class WordFinderTouchListener(
    context: Context,
    val wordFinderCallbacks: WordFinderCallbacks
) : OnItemTouchListener {
    var recyclerView: RecyclerView? = null
    /**
     * The top band spans y from 0 to topHotspotStart, and the bottom band runs from
     * bottomHotspotStart to bottomHotspotEnd, which is the measured height.
     */
    var topHotspotStart = 0
    var bottomHotspotStart = 0
    var bottomHotspotEnd = 0
    var scrollingUp = false
    var scrollingDown = false
    var scrollSpeed = 0
    var scrolling = false
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Each post is preceded by removeCallbacks, so this class never leaves more than one copy
     * pending on handler.
     */
    val autoScroll = TaskRunnable(10, this)
    val hotspotHeight: Int =
        context.getResources().getDimension(R.dimen.word_finder_hotspot_height).roundToInt()
    /**
     * -1 means no cell has been reported yet, so the first cell touched after a reset is always
     * reported.
     */
    var lastScrolledItemNr = -1

    override fun onTouchEvent(view: RecyclerView, event: MotionEvent) {
        val motionAction = event.getAction()
        val childView: View? = view.findChildViewUnder(event.getX(), event.getY())
        val adapterPosition = if (childView == null) RecyclerView.NO_POSITION else view.getChildAdapterPosition(childView)
        val y = event.getY()
        when (motionAction) {
            // Stops any auto-scroll, clears the last reported position and reports the finished
            // selection.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scrollingUp = false
                scrollingDown = false
                lastScrolledItemNr = -1
                handler.removeCallbacks(autoScroll)
                if (scrolling) {
                    scrolling = false
                }
                wordFinderCallbacks.onSelectionFinished.invoke()
                return
            }

            MotionEvent.ACTION_MOVE -> {
                if (hotspotHeight > -1) {
                    val yFloat = 0.0f
                    // With hotspotHeight 100, y 20 lies in the top band and gives scrollSpeed (100
                    // - 20) / 2 = 40, so speed grows toward the edge.
                    if (y >= yFloat && y <= topHotspotStart) {
                        scrollingDown = false
                        if (!scrollingUp) {
                            // Only the move into the band posts autoScroll, 25 ms later; further
                            // moves in the band just update scrollSpeed.
                            scrollingUp = true
                            handler.removeCallbacks(autoScroll)
                            handler.postDelayed(autoScroll, 25L)
                            if (!scrolling) {
                                scrolling = true
                            }
                        }
                        scrollSpeed = (topHotspotStart - y - yFloat).toInt() / 2
                    } else if (y >= bottomHotspotStart && y <= bottomHotspotEnd) {
                        scrollingUp = false
                        if (!scrollingDown) {
                            scrollingDown = true
                            handler.removeCallbacks(autoScroll)
                            handler.postDelayed(autoScroll, 25L)
                            if (!scrolling) {
                                scrolling = true
                            }
                        }
                        // Reduces to (y - bottomHotspotStart) / 2: with measured height 1000 and
                        // hotspotHeight 100, y 980 gives 80 / 2 = 40.
                        scrollSpeed = (y + bottomHotspotEnd - (bottomHotspotStart + bottomHotspotEnd)).toInt() / 2
                    } else if (scrollingUp || scrollingDown) {
                        handler.removeCallbacks(autoScroll)
                        if (scrolling) {
                            scrolling = false
                        }
                        scrollingUp = false
                        scrollingDown = false
                    }
                }
                if (adapterPosition != RecyclerView.NO_POSITION && lastScrolledItemNr != adapterPosition) {
                    lastScrolledItemNr = adapterPosition
                    // Row-major index: with columnCount 8, position 19 is row 2, column 3; the
                    // item must be a WordfinderViewItem, or the cast throws.
                    val rowNr = adapterPosition / wordFinderCallbacks.columnCount
                    val columnNr = adapterPosition % wordFinderCallbacks.columnCount
                    val item = wordFinderCallbacks.getItem(adapterPosition) as WordfinderViewItem
                    wordFinderCallbacks.letterSelectionListener.onLetterSelected(rowNr, columnNr, item.letter)
                }
                return
            }
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        val adapter: Adapter<*>? = rv.getAdapter()
        // With no adapter or no items, the gesture stays with the RecyclerView and nothing gets
        // selected.
        if ((adapter?.itemCount ?: 0) == 0) {
            return false
        }
        recyclerView = rv
        if (hotspotHeight > -1) {
            topHotspotStart = hotspotHeight
            bottomHotspotStart = rv.getMeasuredHeight() - hotspotHeight
            bottomHotspotEnd = rv.getMeasuredHeight()
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            scrollingUp = false
            scrollingDown = false
            handler.removeCallbacks(autoScroll)
            if (scrolling) {
                scrolling = false
            }
            wordFinderCallbacks.onSelectionFinished.invoke()
        }
        // Returning true routes the rest of the gesture to onTouchEvent.
        return true
    }

    /**
     * Holds no state for this request, so a child asking to block interception leaves this
     * listener unchanged.
     */
    override fun onRequestDisallowInterceptTouchEvent(flag: Boolean) {}
}
