package homepage

import configpicker.ConfigurationPickerViewModel

/**
 * Hands a configuration page's click to the view model (ConfigurationPickerActivity's call), as the
 * discover screens hand their cards' events on.
 */
class DiscoverItemHandler(val viewModel: ConfigurationPickerViewModel) : (Any) -> Unit {
    override fun invoke(item: Any) = viewModel.onItemClick(item)
}
