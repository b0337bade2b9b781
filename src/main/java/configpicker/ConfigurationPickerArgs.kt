package configpicker

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * ConfigurationPickerActivity's arguments: its `type`, which it hands to the pager's adapter. Its
 * pages come from the same extras, read by the view model.
 */
data class ConfigurationPickerArgs(val type: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfigurationPickerArgs {
            bundle.classLoader = ConfigurationPickerArgs::class.java.classLoader
            val type = bundle.getString("type")
                ?: throw IllegalArgumentException("Required argument \"type\" is missing or null")
            return ConfigurationPickerArgs(type)
        }
    }
}
