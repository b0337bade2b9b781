package pagerevents

import android.view.View
import nl.garnolin.donaldduck.presentation.databinding.ActivityConfigurationPickerBinding
import nl.garnolin.donaldduck.presentation.profile.debug.configuration.ConfigurationPickerActivity

/*
 * ConfigurationPickerActivity's pager events, one class for each kind it sends.
 */

/** The replay button (kind 14): no line tells what it plays; the current page is asked again (its answer goes). */
internal class ActionClickHandler(
    val activity: ConfigurationPickerActivity,
    val binding: ActivityConfigurationPickerBinding,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.viewModel.playAgain(binding.viewPager.currentItemIndex)
    }
}

/** The page selected (kind 9): the title, answer mark, replay button and indicator follow it. */
internal class PageSelectedHandler(
    val activity: ConfigurationPickerActivity,
    val binding: ActivityConfigurationPickerBinding,
    val kind: Int,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val pages = binding.viewPager.items ?: return
        if (position in pages.indices) activity.updatePage(position, pages)
    }
}
