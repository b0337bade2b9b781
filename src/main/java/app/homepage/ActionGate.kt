/*
 * Carries the homepage fragment's single navigation argument, configuration, and rebuilds it from
 * a Bundle before the fragment reads it.
 */
package app.homepage

import android.os.Bundle
import androidx.navigation.NavArgs

data class ActionGate(
    @JvmField val configuration: String
) : NavArgs {
    override fun toString(): String = "HomepageFragmentArgs(configuration=$configuration)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActionGate {
            bundle.classLoader = ActionGate::class.java.classLoader
            // A missing key falls back to "Games", but a key that is present with a null value
            // throws IllegalArgumentException instead.
            val configuration: String = if (bundle.containsKey("configuration")) {
                bundle.getString("configuration")
                    ?: throw IllegalArgumentException("Argument \"configuration\" is marked as non-null but was passed a null value.")
            } else {
                "Games"
            }
            return ActionGate(
                configuration = configuration
            )
        }
    }
}
