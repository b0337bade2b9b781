/*
 * Navigation directions that open the instructions popup destination with a single PopupItem
 * argument. Each read of arguments builds a new Bundle that stores the item under "content".
 */
package app.di.zoekplaat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem

data class ToInstructionsPopupDirections(
    val content: PopupItem
) : NavDirections {

    override val actionId: Int = R.id.to_instructions_popup

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            when {
                // The check looks at the PopupItem class, not the value, so every call takes the
                // same branch. If the class implements both interfaces, Parcelable wins.
                Parcelable::class.java.isAssignableFrom(PopupItem::class.java) ->
                    bundle.putParcelable("content", this.content as Parcelable)

                Serializable::class.java.isAssignableFrom(PopupItem::class.java) ->
                    bundle.putSerializable("content", this.content as Serializable)

                else -> throw UnsupportedOperationException(
                    PopupItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

    override fun toString(): String = "ToInstructionsPopup(content=$content)"
}
