/*
 * Describes the navigation action to the instructions popup: the id to_instructions_popup plus a
 * Bundle carrying the PopupItem under "content". Each read of arguments builds a new Bundle.
 */
package presentation.suducku

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem

data class ToInstructionsPopup(
  val content: PopupItem
) : NavDirections {
  override val actionId: Int = R.id.to_instructions_popup

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked first, so an item that is both is stored as parcelable; if it is
      // neither, reading arguments throws.
      if (Parcelable::class.java.isAssignableFrom(PopupItem::class.java)) {
        result.putParcelable("content", this.content as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PopupItem::class.java)) {
        result.putSerializable("content", this.content as Serializable)
      } else {
        throw UnsupportedOperationException(PopupItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
