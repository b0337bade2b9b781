/*
 * Parcels one draggable flag for a bottom sheet, with ParcelCreator(25) as its creator.
 */
package bottomsheet

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

data class BottomSheet(
    val isDraggable: Boolean
) : AuthIntentFactory {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The flag is stored as a single int, 1 when draggable and 0 otherwise.
        dest.writeInt(if ( isDraggable ) 1 else 0)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<BottomSheet> =
            ParcelCreator(25) as Parcelable.Creator<BottomSheet>
    }
}
