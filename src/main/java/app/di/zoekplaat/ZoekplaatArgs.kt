/*
 * Holds the zoekplaat screen's three string arguments and converts them to and from a Bundle.
 * toBundle writes all three under their own names. fromBundle reads them back, fills defaults for
 * isDebug and hasTimer, and rejects a missing puzzleId.
 */
package app.di.zoekplaat

import android.os.Bundle
import androidx.navigation.NavArgs

data class ZoekplaatArgs(
    val puzzleId: String,
    val isDebug: String,
    val hasTimer: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("isDebug", this.isDebug)
        result.putString("hasTimer", this.hasTimer)
        result.putString("puzzleId", this.puzzleId)
        return result
    }

    override fun toString(): String =
        "ZoekplaatActivityArgs(puzzleId=$puzzleId, isDebug=$isDebug, hasTimer=$hasTimer)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ZoekplaatArgs {
            var puzzleId: String
            var isDebug: String
            bundle.classLoader = ZoekplaatArgs::class.java.classLoader
            // A missing key falls back to "false" here and to "true" for hasTimer below. A key
            // that is present with a null value throws IllegalArgumentException instead of falling
            // back.
            isDebug = if (bundle.containsKey("isDebug")) {
                bundle.getString("isDebug") ?: throw IllegalArgumentException("Argument \"isDebug\" is marked as non-null but was passed a null value.")
            } else "false"
            var hasTimer = if (bundle.containsKey("hasTimer")) {
                bundle.getString("hasTimer") ?: throw IllegalArgumentException("Argument \"hasTimer\" is marked as non-null but was passed a null value.")
            } else "true"
            // puzzleId has no default, so an absent or null value throws. A bundle made by
            // toBundle always carries it, because the field is non-null.
            puzzleId = if (bundle.containsKey("puzzleId")) {
                bundle.getString("puzzleId") ?: throw IllegalArgumentException("Argument \"puzzleId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"puzzleId\" is missing and does not have an android:defaultValue")
            }
            return ZoekplaatArgs(puzzleId, isDebug, hasTimer)
        }
    }
}
