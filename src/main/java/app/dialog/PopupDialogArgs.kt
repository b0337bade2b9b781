/*
 * Builds typed navigation arguments from a Bundle. It reads the required PopupItem under the key
 * "content" and fails with an exception when the key is missing, the value is null, or the type
 * cannot be stored in a Bundle.
 */
package app.dialog

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavArgs
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem

data class PopupDialogArgs(
    val content: PopupItem
) : NavArgs {
    override fun toString(): String = "HoedzoekerDialogFragmentArgs(content=$content)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PopupDialogArgs {
            // The Bundle needs this class loader to unmarshal the parcelled PopupItem; without it,
            // reading the value can fail with a class-not-found error.
            bundle.classLoader = PopupDialogArgs::class.java.classLoader
            val __content: PopupItem?
            if (bundle.containsKey("content")) {
                // The type check runs only when the key is present. PopupItem must be Parcelable
                // or Serializable, or UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(PopupItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(PopupItem::class.java)) {
                    // A stored null passes the cast but is rejected just below, because content is
                    // non-null.
                    __content = bundle.get("content") as PopupItem?
                    if (__content == null) {
                        throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(PopupItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default value, so an absent key always throws.
                throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
            }
            return PopupDialogArgs(__content)
        }
    }
}
