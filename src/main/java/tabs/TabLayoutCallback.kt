package tabs

import androidx.viewpager2.widget.ViewPager2
import nl.garnolin.donaldduck.components.tabs.DuckTabLayout

/**
 * Reports the pager's page changes back to its tab strip (used by CollectionFragment, which
 * registers it on the pager it gives the strip): the page shown is the tab selected.
 */
class TabLayoutCallback(private val tabLayout: DuckTabLayout) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        tabLayout.selectTab(position)
    }
}
