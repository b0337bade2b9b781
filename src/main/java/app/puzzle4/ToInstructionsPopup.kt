/*
 * Navigation action to the instructions popup that packs its PopupItem into the arguments Bundle
 * under the key "content".
 */
package app.puzzle4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem

data class ToInstructionsPopup(val content: PopupItem) : NavDirections {
    override val actionId: Int = R.id.to_instructions_popup

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared PopupItem class, not the instance, so the branch is the
            // same for every call; Parcelable is preferred when both interfaces apply.
            if (Parcelable::class.java.isAssignableFrom(PopupItem::class.java)) {
                result.putParcelable("content", this.content as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PopupItem::class.java)) {
                result.putSerializable("content", this.content as Serializable)
            } else {
                // Reached only when PopupItem implements neither interface, and then every read of
                // arguments throws.
                throw UnsupportedOperationException(PopupItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
