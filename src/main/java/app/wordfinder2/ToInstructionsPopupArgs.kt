/*
 * Navigation directions to the instructions popup, carrying one PopupItem under the "content" key
 * of the arguments bundle.
 */
package app.wordfinder2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem

data class ToInstructionsPopupArgs(
    val content: PopupItem
) : NavDirections {
    override val actionId: Int = R.id.to_instructions_popup

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A new Bundle is built on each read of arguments. This check picks putParcelable when
            // PopupItem implements Parcelable and putSerializable when it is only Serializable. If
            // it is neither, UnsupportedOperationException is thrown on that read, not when the
            // directions are created.
            if (Parcelable::class.java.isAssignableFrom(PopupItem::class.java)) {
                result.putParcelable("content", this.content as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PopupItem::class.java)) {
                result.putSerializable("content", this.content as Serializable)
            } else {
                throw UnsupportedOperationException(PopupItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String = "ToInstructionsPopup(content=$content)"
}
