/*
 * Hosts a ViewPager2 inflated from duck_view_pager and drives it with a ListAdapter of T items.
 * submitItems records the items and an optional callback in pendingUpdates before handing the list
 * to the adapter. flushPendingUpdates later runs that callback, but only once the recorded scroll
 * state is idle, and then resets the record. Page change events go to a PageChangeCallback
 * registered at construction, which also sets one offscreen page, a margin between pages and a
 * larger swipe threshold.
 */
package nl.garnolin.donaldduck.components

import app.args.TaskRunnable
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import viewbinding.PagerBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.MarginPageTransformer
import app.ui3.NavigationState
import app.ui3.PageChangeCallback
import callbacks.ClickAction
import logging.Logger
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.ListAdapter

/**
 * Wraps the ViewPager2 from duck_view_pager; items of type T are shown through a Adapter.
 */
class DuckViewPager<T : Any, R : ViewHolder>(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, DEFAULT_FLAGS, DEFAULT_FLAGS) {

    private val binding: PagerBinding

    init {
        LayoutInflater.from(context).inflate(nl.garnolin.donaldduck.style.R.layout.duck_view_pager, this)
        val pagerId = nl.garnolin.donaldduck.style.R.id.internal_view_pager
        val pager = ViewBindings.findChildViewById<ViewPager2>(this, pagerId)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(pagerId))
        binding = PagerBinding(pager)
    }

    private val viewPager: ViewPager2 get() = binding.pager

    var ready = false

    /**
     * Each update replaces the whole NavigationState with a copy rather than changing it in place.
     */
    @Volatile
    var pendingUpdates = NavigationState()

    @Suppress("UNCHECKED_CAST")
    private var viewPagerAdapter: ListAdapter<T, R>?
        get() {
            // Null when no adapter is set or the adapter is not a ListAdapter.
            val current = binding.pager.adapter
            // The cast to ListAdapter<T, R> is unchecked: type arguments are erased, so a mismatch
            // only shows up when items are used.
            return if (current is ListAdapter<*, *>) {
                current as ListAdapter<T, R>
            } else {
                null
            }
        }
        set(value) {
            binding.pager.adapter = value
        }

    fun setAdapter(value: ListAdapter<T, R>?) {
        viewPagerAdapter = value
    }

    fun setCurrentItem(index: Int, smooth: Boolean) {
        // ready is cleared before the move starts; within this class only the constructor sets it
        // true.
        ready = false
        viewPager.setCurrentItem(index, smooth)
    }

    fun submitItems(items: List<T>?, onSubmit: (() -> Unit)? = null) {
        // A null list is recorded as empty but passed to the adapter as null; with no adapter the
        // state is still recorded, yet nothing is submitted.
        pendingUpdates = pendingUpdates.copy(pendingItems = items.orEmpty(), invokeOnItemSubmission = onSubmit?.let { submit -> ClickAction { submit() } })
        // submitList runs the given runnable once the diffed list has been committed.
        viewPagerAdapter?.submitList(items, TaskRunnable(21, this))
    }

    val currentItemIndex: Int
        get() {
            return viewPager.currentItem
        }

    val items: List<T>?
        get() {
            return viewPagerAdapter?.currentList
        }

    private fun flushPendingUpdates() {
        // The stored callback runs only while the pager is idle; otherwise the pending state is kept
        // for a later flush. Resetting afterwards keeps it from running twice.
        if (pendingUpdates.state == ViewPager2.SCROLL_STATE_IDLE) {
            pendingUpdates.invokeOnItemSubmission?.invoke()
            pendingUpdates = NavigationState()
        }
    }

    @Volatile
    var onPageSelected: (suspend (item: Int) -> Unit)? = null

    @Volatile
    var onPageScroll: (() -> Unit)? = null

    init {
        // Property initializers and init blocks run in declaration order, so binding is already
        // set here and ready starts out true.
        ready = true

        val onPageChangeCallback = PageChangeCallback(0, this)

        viewPager.offscreenPageLimit = OFF_SCREEN_PAGE_LIMIT
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)

        // Leaves a 29 px gap between neighbouring pages while swiping.
        viewPager.setPageTransformer(MarginPageTransformer(29))

        // Triple the touch slop of the inner RecyclerView, so a page swipe needs a longer drag
        try {
            val viewPager2 = viewPager

            val minScrollDistance = ViewConfiguration.get(viewPager2.context).scaledPagingTouchSlop

            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            // If no RecyclerView is found, setting the slop on null throws and lands in the catch,
            // leaving the default.
            val recyclerView = recyclerViewField.get(viewPager2) as? RecyclerView

            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true

            val touchSlopMultiplier = 3
            // For example, a paging slop of 16 px becomes 48 px before the inner list starts a
            // drag.
            touchSlopField.set(recyclerView, minScrollDistance * touchSlopMultiplier)
        } catch (e: Exception) {
            // A reflection failure is only logged; the pager keeps working with the stock slop.
            Logger.log(e)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
        private const val OFF_SCREEN_PAGE_LIMIT = 1

        @JvmStatic
        fun flushPendingUpdates(viewPager: DuckViewPager<*, *>) = viewPager.flushPendingUpdates()

        @JvmStatic
        fun adapterOf(viewPager: DuckViewPager<*, *>) = viewPager.viewPagerAdapter
    }
}
