/*
 * Holds the Suducku screen's string arguments and converts them to and from a Bundle under the
 * keys isDebug, hasTimer, isFilled and puzzleId. toBundle writes all four. fromBundle reads them
 * back and fills in "false", "true" and "false" for absent optional keys. It throws
 * IllegalArgumentException when puzzleId is absent or when any present key holds null.
 */
package presentation.suducku

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The flags are text, not booleans; a reader using toBoolean gets true only for "true" in any
 * letter case.
 */
data class SuduckuActivityArgs(
    val puzzleId: String,
    val isDebug: String = "false",
    val hasTimer: String = "true",
    val isFilled: String = "false"
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("isDebug", this.isDebug)
        result.putString("hasTimer", this.hasTimer)
        result.putString("isFilled", this.isFilled)
        result.putString("puzzleId", this.puzzleId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SuduckuActivityArgs {
            bundle.classLoader = SuduckuActivityArgs::class.java.classLoader
            val _isDebug: String
            // An absent key falls back to its default, but a key stored with null fails; a bundle
            // without isDebug gives "false".
            _isDebug = if (bundle.containsKey("isDebug")) {
                bundle.getString("isDebug")
                    ?: throw IllegalArgumentException("Argument \"isDebug\" is marked as non-null but was passed a null value.")
            } else {
                "false"
            }
            val _hasTimer: String
            _hasTimer = if (bundle.containsKey("hasTimer")) {
                bundle.getString("hasTimer")
                    ?: throw IllegalArgumentException("Argument \"hasTimer\" is marked as non-null but was passed a null value.")
            } else {
                "true"
            }
            val _isFilled: String
            _isFilled = if (bundle.containsKey("isFilled")) {
                bundle.getString("isFilled")
                    ?: throw IllegalArgumentException("Argument \"isFilled\" is marked as non-null but was passed a null value.")
            } else {
                "false"
            }
            val puzzleId: String
            // Only puzzleId has no default, so leaving it out throws.
            if (bundle.containsKey("puzzleId")) {
                puzzleId = bundle.getString("puzzleId")
                    ?: throw IllegalArgumentException("Argument \"puzzleId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"puzzleId\" is missing and does not have an android:defaultValue")
            }
            return SuduckuActivityArgs(puzzleId, _isDebug, _hasTimer, _isFilled)
        }
    }
}
