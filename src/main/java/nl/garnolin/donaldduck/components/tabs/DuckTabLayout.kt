/*
 * Shows a row of tabs inside a bordered card and keeps it in step with a ViewPager2. setTabs
 * clears the row and leaves adding the tab views to a layout-change listener. selectTab moves the
 * pager and recolours the tab views so that only the one tagged with the chosen index is drawn as
 * selected.
 */
package nl.garnolin.donaldduck.components.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.card.MaterialCardView
import nl.garnolin.donaldduck.style.R
import tabs.DuckTabItemView
import tabs.TabsLayoutChangeListener
import app.ui.ThemeColors
import duck.tab.DuckTabItem
import viewbinding.LinearLayoutBinding

class DuckTabLayout(
  context: Context,
  attrs: AttributeSet?,
) : MaterialCardView(context, attrs, 0) {

  /** The pager whose page the selected tab shows (CollectionFragment links the two). */
  var viewPager: ViewPager2? = null

  /**
   * Wraps the tabs_container row; its root's children are the tab views that selectTab walks and
   * setTabs clears.
   */
  internal val binding: LinearLayoutBinding

  init {
    LayoutInflater.from(context).inflate(R.layout.duck_tab_layout, this)

    val tabsContainer = ViewBindings.findChildViewById<LinearLayout>(this, R.id.tabs_container)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tabs_container))
    binding = LinearLayoutBinding(tabsContainer)

    radius = context.resources.getDimension(R.dimen.duck_tab_layout_radius)

    cardElevation = 0f
    setCardBackgroundColor(ThemeColors.resolveColor(context, R.attr.colorSurface))
    // The border uses colorOnPrimary, the same colour selectTab gives the selected tab's
    // background.
    strokeColor = ThemeColors.resolveColor(context, R.attr.colorOnPrimary)
    strokeWidth = context.resources.getDimension(R.dimen.duck_tab_layout_stroke).toInt()
  }

  fun selectTab(index: Int) {
    // The check avoids restarting a page change to the page already shown; with no pager attached
    // the call is skipped and only the colours change.
    if (viewPager?.currentItem != index) {
      viewPager?.setCurrentItem(index, true)
    }

    // First every tab view is reset to the unselected look, surface background with primary text,
    // so the tab highlighted before loses its highlight.
    binding.root.children
      .forEach { view ->
        if (view is DuckTabItemView) {
          view.setBackgroundColor(ThemeColors.resolveColor(view.context, R.attr.colorSurface))
          view.binding.title.setTextColor(ThemeColors.resolveColor(view.context, android.R.attr.textColorPrimary))
          view.binding.description.setTextColor(ThemeColors.resolveColor(view.context, android.R.attr.textColorPrimary))
        }
      }

    (binding.root.children.firstOrNull { it.tag == index.toString() } as? DuckTabItemView)
      ?.let { view ->
        view.setBackgroundColor(ThemeColors.resolveColor(view.context, R.attr.colorOnPrimary))
        // If no child's tag equals the index as a string, nothing is highlighted after the reset
        // above.
        view.binding.title.setTextColor(ThemeColors.resolveColor(view.context, R.attr.colorSurface))
        view.binding.description.setTextColor(ThemeColors.resolveColor(view.context, R.attr.colorSurface))
      }
  }

  /**
   * Shows [tabs] in place of the current ones (CollectionFragment's tab observer builds them): the
   * container is
   * emptied, and the tab views are added at the next layout, when the strip's width is known.
   */
  fun setTabs(tabs: List<DuckTabItem>) {
    binding.root.removeAllViews()
    // A copy of the list is handed over, so later changes to the caller's list do not reach the
    // pending listener.
    addOnLayoutChangeListener(TabsLayoutChangeListener(ArrayList(tabs), this))
    requestLayout()
  }
}
