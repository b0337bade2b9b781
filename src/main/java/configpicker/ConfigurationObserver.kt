package configpicker

import nl.garnolin.donaldduck.presentation.profile.debug.configuration.ConfigurationPickerActivity

/**
 * ConfigurationPickerActivity's observers of its view model, by [kind]: 0 the pages, handed to the
 * pager (the page is updated once the adapter holds them: screens.PageItemCallback kind 23); 1 to 8
 * the open events (advent calendar, article, reader, link, video, game, navigation, comic): each is
 * shown as the screen's message.
 */
internal class ConfigurationObserver(val activity: ConfigurationPickerActivity, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> activity.binding?.let {
                activity.pendingUpdate = true
                @Suppress("UNCHECKED_CAST")
                it.viewPager.submitItems(value as List<Pair<*, *>>?)
            }
            else -> value?.let { activity.showMessage(it.toString()) }
        }
        return Unit
    }
}
