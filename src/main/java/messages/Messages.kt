package messages

import android.content.Context
import android.widget.Toast

/** A short message on screen (ConfigurationPickerActivity.showMessage). */
object Messages {
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
