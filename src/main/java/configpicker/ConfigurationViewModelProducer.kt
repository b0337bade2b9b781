package configpicker

import androidx.activity.ComponentActivity

/**
 * The producers of ConfigurationPickerActivity's view model lazy, as `by viewModels()` makes them:
 * kind 0 the activity's view-model factory, 1 its view-model store, 2 its creation extras.
 */
class ConfigurationViewModelProducer(val activity: ComponentActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
