package sayings

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The evbevan (gezegdenplaat) activity's arguments (EvbevanActivity reads them from its intent's
 * extras), in the shape of its siblings' arguments (DifferencesActivityArgs, MazeActivityArgs): the
 * puzzle's id, and the debug and timer flags as strings, "false" and "true" when absent.
 */
data class GezegdenplaatActivityArgs(
    val puzzleId: String,
    val isDebug: String = "false",
    val hasTimer: String = "true",
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("isDebug", isDebug)
        result.putString("hasTimer", hasTimer)
        result.putString("puzzleId", puzzleId)
        return result
    }

    companion object {
        /** A key that is present but holds null is rejected; puzzleId is required. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): GezegdenplaatActivityArgs {
            bundle.classLoader = GezegdenplaatActivityArgs::class.java.classLoader
            fun read(key: String, default: String?): String =
                if (bundle.containsKey(key)) {
                    bundle.getString(key) ?: throw IllegalArgumentException("Argument \"$key\" is marked as non-null but was passed a null value.")
                } else {
                    default ?: throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
                }
            return GezegdenplaatActivityArgs(read("puzzleId", null), read("isDebug", "false"), read("hasTimer", "true"))
        }
    }
}
