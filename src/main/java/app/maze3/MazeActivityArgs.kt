/*
 * Carries the maze screen's three string arguments between a Bundle and a typed object. toBundle
 * writes every field under its own key, and fromBundle reads them back. It fills defaults for the
 * optional ones and rejects a missing puzzle id or any key that is present with a null value.
 */
package app.maze3

import android.os.Bundle

import androidx.navigation.NavArgs

data class MazeActivityArgs(
    val puzzleId: String,
    val isDebug: String,
    val hasTimer: String,
) : NavArgs {
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("isDebug", this@MazeActivityArgs.isDebug)
            putString("hasTimer", this@MazeActivityArgs.hasTimer)
            putString("puzzleId", this@MazeActivityArgs.puzzleId)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MazeActivityArgs {
            bundle.classLoader = MazeActivityArgs::class.java.classLoader
            // An absent key falls back to "false", but a key present with a null value throws
            // instead of taking the default.
            val isDebug = if (bundle.containsKey("isDebug")) {
                val isDebug = bundle.getString("isDebug")
                if (isDebug == null) {
                    throw IllegalArgumentException("Argument \"isDebug\" is marked as non-null but was passed a null value.")
                } else {
                    isDebug
                }
            } else {
                "false"
            }
            // Same rule as isDebug, except that an absent key gives "true".
            val hasTimer = if (bundle.containsKey("hasTimer")) {
                val hasTimer = bundle.getString("hasTimer")
                if (hasTimer == null) {
                    throw IllegalArgumentException("Argument \"hasTimer\" is marked as non-null but was passed a null value.")
                } else {
                    hasTimer
                }
            } else {
                "true"
            }
            // Checked last, so a null isDebug or hasTimer is reported before a missing puzzle id.
            if (!bundle.containsKey("puzzleId")) {
                throw IllegalArgumentException("Required argument \"puzzleId\" is missing and does not have an android:defaultValue")
            } else {
                val puzzleId = bundle.getString("puzzleId")
                if (puzzleId == null) {
                    throw IllegalArgumentException("Argument \"puzzleId\" is marked as non-null but was passed a null value.")
                } else {
                    return MazeActivityArgs(puzzleId, isDebug, hasTimer)
                }
            }
        }
    }
}
