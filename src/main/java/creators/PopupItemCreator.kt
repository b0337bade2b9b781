package creators

import android.os.Parcel
import android.os.Parcelable
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem

/** Reads a PopupItem back from a parcel, its fields in the order PopupItem.writeToParcel writes them. */
class PopupItemCreator(private val variant: Int) : Parcelable.Creator<PopupItem> {
    override fun createFromParcel(source: Parcel): PopupItem =
        PopupItem(source.readString(), source.readString(), source.readString(), source.readInt() != 0)

    override fun newArray(size: Int): Array<PopupItem?> = arrayOfNulls(size)
}
