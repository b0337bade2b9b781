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
import ui.resolveColor
import viewbinding.LinearLayoutBinding

/**
 * Card-styled strip of tabs. A tab counts as selected when its tag equals the selected index as a
 * string.
 */
class DuckTabLayout(
  context: Context,
  attrs: AttributeSet?,
) : MaterialCardView(context, attrs, 0) {

  private var viewPager: ViewPager2? = null

  private val binding: LinearLayoutBinding

  init {
    LayoutInflater.from(context).inflate(R.layout.duck_tab_layout, this)

    val tabsContainer = ViewBindings.findChildViewById<LinearLayout>(this, R.id.tabs_container)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tabs_container))
    binding = LinearLayoutBinding(tabsContainer)

    radius = context.resources.getDimension(R.dimen.duck_tab_layout_radius)

    cardElevation = 0f
    setCardBackgroundColor(context.resolveColor(R.attr.colorSurface))
    strokeColor = context.resolveColor(R.attr.colorOnPrimary)
    strokeWidth = context.resources.getDimension(R.dimen.duck_tab_layout_stroke).toInt()
  }

  fun selectTab(index: Int) {
    // Skips a redundant smooth scroll when the pager already shows this page. With no pager
    // attached, only the colors change.
    if (viewPager?.currentItem != index) {
      viewPager?.setCurrentItem(index, true)
    }

    // Reset every DuckTabItemView to the unselected colors first, then highlight the one tagged
    // with the index (index 2 matches tag "2"). If no tag matches, every tab stays unselected.
    binding.tabsContainer.children
      .forEach { view ->
        if (view is DuckTabItemView) {
          view.setBackgroundColor(view.context.resolveColor(R.attr.colorSurface))
          view.binding.primaryText.setTextColor(view.context.resolveColor(android.R.attr.textColorPrimary))
          view.binding.secondaryText.setTextColor(view.context.resolveColor(android.R.attr.textColorPrimary))
        }
      }

    (binding.tabsContainer.children.firstOrNull { it.tag == index.toString() } as? DuckTabItemView)
      ?.let { view ->
        view.setBackgroundColor(view.context.resolveColor(R.attr.colorOnPrimary))
        // Selected colors are the inverse of the unselected ones, and the background matches the
        // card's stroke color.
        view.binding.primaryText.setTextColor(view.context.resolveColor(R.attr.colorSurface))
        view.binding.secondaryText.setTextColor(view.context.resolveColor(R.attr.colorSurface))
      }
  }
}
