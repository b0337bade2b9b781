/*
 * Reads the filtering dialog's navigation arguments from a Bundle. The title is optional and
 * becomes null when absent. The key and the options are required, and each throws
 * IllegalArgumentException when it is missing or present but null.
 */
package app.filtering

import android.os.Bundle
import androidx.navigation.NavArgs
import nl.garnolin.donaldduck.domain.filtering.FilteringOption

/**
 * As a data class with an array property, equals and hashCode compare options by array identity,
 * not by contents.
 */
data class FilteringDialogFragmentArgs(
    val key: String,
    val options: Array<FilteringOption>,
    val title: String? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilteringDialogFragmentArgs {
            // Setting the class loader lets the bundle unparcel FilteringOption values with the
            // app's classes.
            bundle.classLoader = FilteringDialogFragmentArgs::class.java.classLoader
            val __key: String
            val __title: String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                __title = null
            }
            __key = if (bundle.containsKey("key")) {
                // A key present with a null value gets a different message from a missing key.
                bundle.getString("key") ?: throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            val __options: Array<FilteringOption> = if (bundle.containsKey("options")) {
                // Each element is cast to FilteringOption, so a parcelable of another type throws
                // ClassCastException; the result is a new typed array.
                bundle.getParcelableArray("options")?.map { it as FilteringOption }?.toTypedArray()
                    ?: throw IllegalArgumentException("Argument \"options\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"options\" is missing and does not have an android:defaultValue")
            }
            return FilteringDialogFragmentArgs(
                key = __key,
                options = __options,
                title = __title
            )
        }
    }
}
