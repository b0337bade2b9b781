/*
 * Carries a reader popup's title, description, image address and confetti flag, parcelled so it
 * can pass through a Bundle.
 */
package nl.garnolin.donaldduck.presentation.reader.dialogs.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import creators.PopupItemCreator

@Keep
data class PopupItem(
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val hasConfettis: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in this order, the flag as 1 or 0, so reading them back must follow
        // the same order.
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(imageUrl)
        dest.writeInt(if (hasConfettis) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopupItem> = PopupItemCreator(0)
    }
}
