/*
 * Navigation action to the instructions popup that carries one PopupItem in its arguments under
 * the key "content".
 */
package app.reader.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem

public data class ToInstructionsPopup(public val content: PopupItem) : NavDirections {
    public override val actionId: Int = R.id.to_instructions_popup

    public override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of arguments.
            val result = Bundle()
            // The check looks at the PopupItem class, not the instance, so the same branch is
            // taken every time; Parcelable wins if both interfaces apply.
            if (Parcelable::class.java.isAssignableFrom(PopupItem::class.java)) {
                result.putParcelable("content", this.content as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PopupItem::class.java)) {
                result.putSerializable("content", this.content as Serializable)
            } else {
                // Reached only when PopupItem implements neither interface, and reading arguments
                // then throws.
                throw UnsupportedOperationException("${PopupItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
