package tabs

import android.view.View
import nl.garnolin.donaldduck.components.tabs.DuckTabLayout

/**
 * A tab of the strip was tapped: the strip selects its [index] (used by TabsLayoutChangeListener,
 * which gives one to each tab view).
 */
class TabClickListener(private val tabLayout: DuckTabLayout, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        tabLayout.selectTab(index)
    }
}
