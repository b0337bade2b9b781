package screens

import nl.garnolin.donaldduck.presentation.databinding.ActivityConfigurationPickerBinding
import nl.garnolin.donaldduck.presentation.profile.debug.configuration.ConfigurationPickerActivity

/**
 * The configuration pager adapter's callback once it holds new pages (used by
 * ConfigurationPickerActivity, kind 23): an update the pages' observer asked for (pendingUpdate) is
 * made for the pager's current page.
 */
internal class PageItemCallback(
    val activity: ConfigurationPickerActivity,
    val binding: ActivityConfigurationPickerBinding,
    val kind: Int,
) : (List<Pair<*, *>>) -> Unit {
    override fun invoke(pages: List<Pair<*, *>>) {
        val position = binding.viewPager.currentItemIndex
        if (activity.pendingUpdate && position in pages.indices) {
            activity.pendingUpdate = false
            activity.updatePage(position, pages)
        }
    }
}
