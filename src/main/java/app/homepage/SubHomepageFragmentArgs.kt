/*
 * Holds a sub homepage's navigation arguments and rebuilds them from a Bundle, requiring both keys
 * to be present.
 */
package app.homepage

import android.os.Bundle

data class SubHomepageFragmentArgs(
    @JvmField val configuration: String,
    val title: String?,
) : androidx.navigation.NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubHomepageFragmentArgs {
            bundle.classLoader = SubHomepageFragmentArgs::class.java.classLoader

            // configuration must be present and non-null, and either failure throws
            // IllegalArgumentException.
            val configuration = if (bundle.containsKey("configuration")) {
                bundle.getString("configuration") ?: throw IllegalArgumentException("Argument \"configuration\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"configuration\" is missing and does not have an android:defaultValue")
            }

            // The title key is also required, but a stored null is accepted: a bundle with title
            // set to null gives a null title, while leaving the key out throws.
            val title = if (bundle.containsKey("title")) {
                bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }

            return SubHomepageFragmentArgs(configuration = configuration, title = title)
        }
    }
}
