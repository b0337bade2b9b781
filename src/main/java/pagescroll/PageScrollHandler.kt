package pagescroll

import nl.garnolin.donaldduck.presentation.databinding.ActivityConfigurationPickerBinding
import nl.garnolin.donaldduck.presentation.profile.debug.configuration.ConfigurationPickerActivity

/**
 * The pager's scroll (used by ConfigurationPickerActivity; no line tells its body): the page shown
 * keeps the title and indicator of the pager's current page.
 */
internal class PageScrollHandler(
    val binding: ActivityConfigurationPickerBinding,
    val activity: ConfigurationPickerActivity,
) : () -> Unit {
    override fun invoke() {
        val pages = binding.viewPager.items ?: return
        val position = binding.viewPager.currentItemIndex
        if (position in pages.indices) activity.updatePage(position, pages)
    }
}
