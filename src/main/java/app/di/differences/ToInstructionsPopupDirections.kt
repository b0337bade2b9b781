/*
 * Describes the navigation action to the instructions popup, carrying a PopupItem under the
 * "content" key. arguments builds a fresh Bundle on each read. It picks the Parcelable or
 * Serializable path by checking the PopupItem class and throws if the class supports neither.
 * equals, hashCode and toString depend only on content, so two directions with equal content
 * compare as equal.
 */
package app.di.differences

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem

data class ToInstructionsPopupDirections(val content: PopupItem) : NavDirections {

    override val actionId: Int = R.id.to_instructions_popup;

    override val arguments: Bundle
        get() {
            val result = Bundle();
            // The check is on the declared class, not on the instance, so every call takes the
            // same branch. If PopupItem implements both interfaces, Parcelable is used.
            if (android.os.Parcelable::class.java.isAssignableFrom(PopupItem::class.java)) {
                result.putParcelable(/* key */ "content", this.content as Parcelable);
                return result;
            } else if (java.io.Serializable::class.java.isAssignableFrom(PopupItem::class.java)) {
                result.putSerializable(/* key */ "content", this.content as Serializable);
                return result;
            } else {
                throw UnsupportedOperationException((PopupItem::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."));
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is ToInstructionsPopupDirections) return false;
        if (this.content != other.content) return false;
        return true;
    }

    override fun hashCode(): Int {
        return this.content.hashCode();
    }

    override fun toString(): String {
        return ("ToInstructionsPopup(content=" + this.content + ")");
    }
}
