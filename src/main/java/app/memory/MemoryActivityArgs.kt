/*
 * Moves the memory screen's four string launch arguments between a Bundle and a typed object.
 * toBundle writes each property under its own name as a key. fromBundle reads the same keys back.
 * The keys isDebug and hasTimer fall back to "false" and "true" when absent, and the two IDs fall
 * back to null.
 */
package app.memory

import android.os.Bundle
import androidx.navigation.NavArgs

data class MemoryActivityArgs(
    val isDebug: String
    , val hasTimer: String
    , val memoryId: String?
    , val pairsId: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()

        bundle.putString("isDebug", this.isDebug)
        bundle.putString("hasTimer", this.hasTimer)
        // Null IDs are still written, so the key exists afterwards; fromBundle then reads it back
        // as null either way.
        bundle.putString("memoryId", this.memoryId)
        bundle.putString("pairsId", this.pairsId)

        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MemoryActivityArgs {
            // Setting the loader first means any unparceling done by the reads below uses this
            // class's loader.
            bundle.classLoader = MemoryActivityArgs::class.java.classLoader

            // Absent and null are different here: a missing key yields the default, but a key that
            // is present with a null value throws IllegalArgumentException.
            val isDebug: String = if (bundle.containsKey("isDebug")) {
                bundle.getString("isDebug") ?: throw IllegalArgumentException("Argument \"isDebug\" is marked as non-null but was passed a null value.")
            } else {
                "false"
            }
            val hasTimer: String = if (bundle.containsKey("hasTimer")) {
                bundle.getString("hasTimer") ?: throw IllegalArgumentException("Argument \"hasTimer\" is marked as non-null but was passed a null value.")
            } else {
                "true"
            }
            // For the IDs, a missing key and a stored null both give null, so no error is
            // possible.
            val memoryId: String? = if (bundle.containsKey("memoryId")) bundle.getString("memoryId") else null
            val pairsId: String? = if (bundle.containsKey("pairsId")) bundle.getString("pairsId") else null

            return MemoryActivityArgs(isDebug, hasTimer, memoryId, pairsId)
        }
    }
}
