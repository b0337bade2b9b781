/*
 * Rebuilds a ReaderMode.Recommendation from a parcel; only the id is stored, so one string is
 * read.
 */
package nl.garnolin.donaldduck.domain.reader

import android.os.Parcel
import android.os.Parcelable

class RecommendationCreator : Parcelable.Creator<ReaderMode.Recommendation> {
    override fun createFromParcel(parcel: Parcel): ReaderMode.Recommendation {
        // A null id throws here.
        return ReaderMode.Recommendation(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<ReaderMode.Recommendation?> {
        return arrayOfNulls(size)
    }
}
