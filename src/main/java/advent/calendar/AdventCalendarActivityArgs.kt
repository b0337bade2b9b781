/*
 * Rebuilds the activity's only navigation argument, postId, from a Bundle. fromBundle throws
 * IllegalArgumentException when the key is absent or holds null, so an object it returns always
 * carries a postId.
 */
package advent.calendar

import android.os.Bundle
import androidx.navigation.NavArgs

data class AdventCalendarActivityArgs(
    val postId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AdventCalendarActivityArgs {
            // Sets the class loader before any read, so values in the bundle are unmarshalled with
            // this class's loader.
            bundle.setClassLoader(AdventCalendarActivityArgs::class.java.classLoader)
            val __postId: String
            when {
                bundle.containsKey("postId") -> {
                    __postId = bundle.getString("postId")
                        ?: throw IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value.")
                }
                else -> {
                    throw IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue")
                }
            }
            return AdventCalendarActivityArgs(
                postId = __postId
            )
        }
    }
}
