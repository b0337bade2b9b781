/*
 * Typed navigation arguments for the wordfinder screen, written to and read from a Bundle under
 * the keys puzzleId, isDebug and hasTimer. All three values are strings, the two flags included.
 */
package app.wordfinder2

import android.os.Bundle
import androidx.navigation.NavArgs

data class WordfinderArgs(
    val puzzleId: String,
    val isDebug: String,
    val hasTimer: String,
) : NavArgs {
    /**
     * The keys come from property references, so they equal the literal keys that fromBundle
     * reads.
     */
    fun toBundle() = Bundle().also {
        it.putString(::isDebug.name, isDebug)
        it.putString(::hasTimer.name, hasTimer)
        it.putString(::puzzleId.name, puzzleId)
    }

    /**
     * The text names WordfinderActivityArgs, not this class.
     */
    override fun toString(): String =
        "WordfinderActivityArgs(puzzleId=$puzzleId, isDebug=$isDebug, hasTimer=$hasTimer)"

    companion object {
        @JvmStatic
        fun fromBundle(bundleArg: Bundle): WordfinderArgs {
            bundleArg.classLoader = WordfinderArgs::class.java.classLoader
            // A missing key falls back to a default ("false" here, "true" for hasTimer). A key
            // that is present but holds null throws IllegalArgumentException instead of taking the
            // default.
            val isDebug = when {
                bundleArg.containsKey("isDebug") -> bundleArg.getString("isDebug") ?: throw IllegalArgumentException(
                    "Argument \"isDebug\" is marked as non-null but was passed a null value."
                )
                else -> "false"
            }
            val hasTimer = when {
                bundleArg.containsKey("hasTimer") -> bundleArg.getString("hasTimer") ?: throw IllegalArgumentException(
                    "Argument \"hasTimer\" is marked as non-null but was passed a null value."
                )
                else -> "true"
            }
            // puzzleId has no default, so both a missing key and a null value throw
            // IllegalArgumentException.
            val puzzleId = when {
                bundleArg.containsKey("puzzleId") -> bundleArg.getString("puzzleId") ?: throw IllegalArgumentException(
                    "Argument \"puzzleId\" is marked as non-null but was passed a null value."
                )
                else -> throw IllegalArgumentException("Required argument \"puzzleId\" is missing and does not have an android:defaultValue")
            }
            return WordfinderArgs(isDebug = isDebug, hasTimer = hasTimer, puzzleId = puzzleId)
        }
    }
}
