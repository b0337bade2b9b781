package dialogs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The speech dialog's arguments, as navigation's generated args read them from the destination's
 * bundle: the title (required), the text under it (null shows none) and whether the close button
 * shows (required).
 */
data class SpeechDialogArgs(
    val title: String,
    val text: String?,
    val hasClose: Boolean
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("title", title)
        putString("text", text)
        putBoolean("hasClose", hasClose)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpeechDialogArgs {
            bundle.classLoader = SpeechDialogArgs::class.java.classLoader
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("hasClose")) {
                throw IllegalArgumentException("Required argument \"hasClose\" is missing and does not have an android:defaultValue")
            }
            return SpeechDialogArgs(title, bundle.getString("text"), bundle.getBoolean("hasClose"))
        }
    }
}
