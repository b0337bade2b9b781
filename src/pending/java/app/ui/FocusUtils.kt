/*
 * Helpers for focus in a view tree. next climbs from a view toward a root and searches each
 * ancestor's subtree with findViewMatching for the view named as the next focus. addFocusables
 * gathers focusable views, with children ordered into rows through shared state in
 * ChildFocusOrder: a rect pool, a pool index, a child-to-rect map and a direction sign. That state
 * is reset before recursing, so nested groups can reuse it.
 */
package app.ui

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import actions.ActionCallback
import focus.ChildFocusOrder
import matchers.ForwardFocusMatcher

/**
 * Finds the view that the user specified as the next focus from this view in [direction]
 * (1 = backward, 2 = forward), searching outwards from this view up to [root].
 */
fun View.next(
    root: View?,
    direction: Int
): View? {
    when (direction) {
        1 -> {
            // The backward search runs only when this view's id is not -1; otherwise control falls
            // through to the final return null.
            if (id != -1) {
                val matcher = ActionCallback(root, this, 6)
                var view: View = this
                var skipped: View? = null
                // Each pass searches the current subtree, skipping the child searched in the
                // previous pass, then moves one level up; reaching root ends the search even
                // without a match, and a parent that is not a View gives null.
                while (true) {
                    val found = view.findViewMatching(matcher, skipped)
                    if (found != null || view === root) {
                        return found
                    }
                    val parent = view.parent
                    if (parent == null || parent !is View) {
                        break
                    }
                    skipped = view
                    view = parent
                }
                return null
            }
        }
        2 -> {
            val nextId = nextFocusForwardId
            // The forward search needs a nextFocusForwardId other than -1; it then uses the same
            // climb-and-search loop as the backward branch.
            if (nextId != -1) {
                val viewMatcher = ForwardFocusMatcher(nextId, 3)
                var view: View = this
                var skipped: View? = null
                while (true) {
                    val found = view.findViewMatching(viewMatcher, skipped)
                    if (found != null || view === root) {
                        return found
                    }
                    val parent = view.parent
                    if (parent == null || parent !is View) {
                        break
                    }
                    skipped = view
                    view = parent
                }
                return null
            }
        }
    }
    return null
}

/**
 * Adds this view and its focusable descendants to [views], visiting children in
 * row order (top to bottom, then by side according to layout direction).
 */
fun View.addFocusables(
    views: ArrayList<View>,
    onlyFocusable: Boolean
) {
    // A view counts only if it is visible, focusable and enabled, has a non-zero size, and, when
    // onlyFocusable is set, is also focusable in touch mode.
    val focusable = visibility == 0 && isFocusable
        && isEnabled && width > 0 && height > 0
        && (!onlyFocusable || isFocusableInTouchMode)
    if (this is ViewGroup) {
        val prevSize: Int = views.size
        val focusBeforeDescendants = descendantFocusability == 131072
        if (focusable && focusBeforeDescendants) {
            views.add(this)
        }
        if (descendantFocusability != 393216) {
            val count = childCount
            val children = Array<View>(count) { getChildAt(it) }
            val isRtl = layoutDirection == 1
            val horizontalComparator = ChildFocusOrder.horizontalComparator
            val rectPool = ChildFocusOrder.rectPool
            val childRects = ChildFocusOrder.childRects
            if (count >= 2) {
                // The pool grows to at least count rects, then each child takes the next pooled
                // rect, filled with its drawing rect in this group's coordinates.
                val missing = count - rectPool.size
                for (i in 0 until missing) {
                    rectPool.add(Rect())
                }
                for (i in 0 until count) {
                    val child = children[i]
                    val rect = rectPool.get(ChildFocusOrder.poolIndex++) as Rect
                    child.getDrawingRect(rect)
                    offsetDescendantRectToMyCoords(child, rect)
                    childRects.set(child, rect)
                }
                children.sortWith(ChildFocusOrder.verticalComparator)
                // Children in vertical order are split into rows: a child whose top is at or below
                // the row's lowest bottom starts a new row, and the finished row is sorted
                // horizontally. For example, top/bottom A 0/50, B 10/40, C 60/90 give the rows [A,
                // B] and [C].
                var rowBottom = (childRects.get(children[0])!! as Rect).bottom
                // directionSign is set before any row is sorted: -1 when isRtl, 1 otherwise.
                ChildFocusOrder.directionSign = if (isRtl) -1 else 1
                var rowStart = 0
                for (i in 0 until count) {
                    val rect = childRects.get(children[i])!! as Rect
                    if (rect.top >= rowBottom) {
                        if (i - rowStart > 1) {
                            children.sortWith(horizontalComparator, rowStart, i)
                        }
                        rowBottom = rect.bottom
                        rowStart = i
                    } else {
                        rowBottom = Math.max(rowBottom, rect.bottom)
                    }
                }
                // The last row is never closed inside the loop, so it is sorted here.
                if (count - rowStart > 1) {
                    children.sortWith(horizontalComparator, rowStart, count)
                }
                // The index and map are reset before recursing, because child groups reuse the
                // same pool, index and map.
                ChildFocusOrder.poolIndex = 0
                childRects.clear()
            }
            for (j in 0 until count) {
                children[j].addFocusables(views, onlyFocusable)
            }
        }
        // Otherwise the group adds itself only when no descendant was added, which it checks
        // against the list size taken on entry.
        if (focusable && !focusBeforeDescendants && prevSize == views.size) {
            views.add(this)
            return
        }
    } else if (focusable) {
        views.add(this)
    }
}

/**
 * Depth-first search for the first view matching [matcher], skipping the subtree of [excluded].
 */
fun View.findViewMatching(
    matcher: (View) -> Boolean,
    excluded: View?
): View? {
    if (matcher(this)) {
        return this
    }
    if (this is ViewGroup) {
        val numChildren = childCount
        for (i in 0 until numChildren) {
            val child = getChildAt(i)
            // excluded is passed down with each call, so its subtree is skipped at any depth.
            if (child != excluded) {
                val foundView = child.findViewMatching(matcher, excluded)
                if (foundView != null) {
                    return foundView
                }
            }
        }
    }
    return null
}

fun mainHandler(): Handler = Handler(Looper.getMainLooper())
