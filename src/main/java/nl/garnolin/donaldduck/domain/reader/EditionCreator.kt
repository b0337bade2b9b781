/*
 * Rebuilds a ReaderMode.Edition from a parcel, reading id, start page and priority list in write
 * order.
 */
package nl.garnolin.donaldduck.domain.reader

import android.os.Parcel
import android.os.Parcelable

class EditionCreator : Parcelable.Creator<ReaderMode.Edition> {
    override fun createFromParcel(parcel: Parcel): ReaderMode.Edition {
        // A null id or list makes the !! throw.
        return ReaderMode.Edition(
            parcel.readString()!!,
            parcel.readString(),
            parcel.createStringArrayList()!!
        )
    }

    override fun newArray(size: Int): Array<ReaderMode.Edition?> {
        return arrayOfNulls(size)
    }
}
