/*
 * Navigation action to the instructions popup that carries one PopupItem. A new Bundle is built on
 * each read of arguments.
 */
package app.memory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem

public data class ToInstructionsPopupArgs(public val content: PopupItem) : NavDirections {
   public override val actionId: Int = R.id.to_instructions_popup

   public override val arguments: Bundle
      get() {
         val bundle: Bundle = Bundle()
         // The check looks at the declared class PopupItem, not the runtime value. Parcelable is
         // preferred and Serializable is the fallback. If neither fits, every read of arguments
         // throws.
         if (Parcelable::class.java.isAssignableFrom(PopupItem::class.java)) {
            bundle.putParcelable("content", this.content as Parcelable)
         } else {
            if (!Serializable::class.java.isAssignableFrom(PopupItem::class.java)) {
               throw UnsupportedOperationException(PopupItem::class.java.getName()
                     + " must implement Parcelable or Serializable or must be an Enum.")
            }

            bundle.putSerializable("content", this.content as Serializable)
         }

         return bundle
      }

   public override fun toString(): String {
      // The name printed here lacks the Args suffix of the class name.
      return "ToInstructionsPopup(content=" + content + ")"
   }
}
