/*
 * A one-shot layout listener that, after the tab layout is first laid out, adds a DuckTabItemView
 * for each tab, in order, and then selects the pager's current tab.
 */
package tabs

import android.view.View
import android.widget.FrameLayout
import nl.garnolin.donaldduck.components.tabs.DuckTabLayout
import duck.tab.DuckTabItem

internal class TabsLayoutChangeListener(
    private val tabs: ArrayList<DuckTabItem>,
    private val tabLayout: DuckTabLayout,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val localBinding = tabLayout.binding
        // Removing the listener first stops later layout passes from adding the views again.
        view.removeOnLayoutChangeListener(this)
        tabs.forEachIndexed { index, tab ->
            val tabItemView = DuckTabItemView(tabLayout.context).apply {
                tag = index.toString()
                // Each tab gets an equal share of the root width by integer division. For example,
                // 1000 px across 3 tabs gives 333 px each. An empty list never reaches the
                // division.
                layoutParams = FrameLayout.LayoutParams((localBinding.root.width / tabs.size), FrameLayout.LayoutParams.MATCH_PARENT)
                setOnClickListener(TabClickListener(tabLayout, index))
                item = tab
                // Inner tabs get separators; the first one only when there are exactly two tabs.
                hasSeparators = (index != 0 && index != tabs.size - 1) || (index == 0 && tabs.size == 2)
            }
            localBinding.root.addView(tabItemView)
        }
        tabLayout.viewPager?.let {
            // Selection runs after all views are added, so the selected index exists.
            tabLayout.selectTab(it.currentItem)
        }
    }
}
