package dialogs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The speech dialog's arguments, read from the bundle that the reading screens send with
 * to_op_bezoek_bij: "title" (put as null), "hasPointer" and "message" (the panel's text).
 */
data class SpeechDialogArgs(
    val title: String?,
    val hasPointer: Boolean,
    val message: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpeechDialogArgs {
            bundle.classLoader = SpeechDialogArgs::class.java.classLoader
            if (!bundle.containsKey("hasPointer")) {
                throw IllegalArgumentException("Required argument \"hasPointer\" is missing and does not have an android:defaultValue")
            }
            return SpeechDialogArgs(bundle.getString("title"), bundle.getBoolean("hasPointer"), bundle.getString("message"))
        }
    }
}
