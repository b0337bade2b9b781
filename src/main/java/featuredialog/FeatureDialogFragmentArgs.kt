package featuredialog

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the feature popup (destination feature_popup): the key its button's result is
 * posted under ("key"; the popups that MainActivity opens pass none and answer the app-wide
 * "GLOBAL_POPUP" listener). The popup's "content" is read by its view model.
 */
data class FeatureDialogFragmentArgs(val featureDialogResultKey: String = "GLOBAL_POPUP") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeatureDialogFragmentArgs {
            bundle.classLoader = FeatureDialogFragmentArgs::class.java.classLoader
            return FeatureDialogFragmentArgs(bundle.getString("key") ?: "GLOBAL_POPUP")
        }
    }
}
