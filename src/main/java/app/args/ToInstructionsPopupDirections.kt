/*
 * Navigation action that carries a PopupItem to the instructions popup destination, putting it
 * into the argument bundle under the key content.
 */
package app.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem

public class ToInstructionsPopupDirections(
  public val content: PopupItem,
) : NavDirections {
  override val actionId: Int = R.id.to_instructions_popup

  override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
      // The item is stored as Parcelable when it implements it, otherwise as Serializable, and the
      // getter throws UnsupportedOperationException when it is neither; a fresh bundle is built on
      // each read.
      if (Parcelable::class.java.isAssignableFrom(PopupItem::class.java)) {
        result.putParcelable("content", this.content as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PopupItem::class.java)) {
        result.putSerializable("content", this.content as Serializable)
      } else {
        throw UnsupportedOperationException(PopupItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  /**
   * Two directions are equal when their content is equal, which matches hashCode, since that also
   * derives only from content.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ToInstructionsPopupDirections) return false
    if (content != other.content) return false

    return true
  }

  override fun hashCode(): Int {
    return content.hashCode()
  }

  override fun toString(): String {
    return "ToInstructionsPopup(content=$content)"
  }
}
