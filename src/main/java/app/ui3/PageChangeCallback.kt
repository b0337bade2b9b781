package app.ui3

import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.components.DuckViewPager

/**
 * A pager's page callback; [kind] picks the pager. Used by DuckViewPager (kind 0): the page
 * selected is told to its onPageSelected, a scroll to its onPageScroll, and the scroll state is
 * kept in its pending updates, which run once the pager is idle again.
 */
class PageChangeCallback(val kind: Int, val target: Any) : ViewPager2.OnPageChangeCallback() {

    private val pager get() = when (kind) {
        0 -> target as DuckViewPager<*, *>
        else -> throw AssertionError(kind)
    }

    override fun onPageSelected(position: Int) {
        val onPageSelected = pager.onPageSelected ?: return
        CoroutineScope(Dispatchers.Main.immediate).launch { onPageSelected(position) }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        pager.onPageScroll?.invoke()
    }

    override fun onPageScrollStateChanged(state: Int) {
        val pager = pager
        pager.pendingUpdates = pager.pendingUpdates.copy(state = state)
        DuckViewPager.flushPendingUpdates(pager)
    }
}
