/*
 * Rebuilds a ReaderMode.Comic from a parcel, reading id then start page in the order
 * Comic.writeToParcel writes them.
 */
package nl.garnolin.donaldduck.domain.reader

import android.os.Parcel
import android.os.Parcelable

class ComicCreator : Parcelable.Creator<ReaderMode.Comic> {
    override fun createFromParcel(parcel: Parcel): ReaderMode.Comic {
        // A null id makes the !! throw.
        return ReaderMode.Comic(parcel.readString()!!, parcel.readString())
    }

    override fun newArray(size: Int): Array<ReaderMode.Comic?> {
        return arrayOfNulls(size)
    }
}
