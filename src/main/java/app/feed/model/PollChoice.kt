/*
 * Parcelable poll choice with an id, a vote count and a percentage, written to the parcel as two
 * longs and then a float, in that order.
 */
package app.feed.model

import android.os.Parcel
import android.os.Parcelable

data class PollChoice(
    val id: Long,
    val votes: Long,
    val percentage: Float,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(votes)
        dest.writeFloat(percentage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PollChoice> = ModelCreator(3) as Parcelable.Creator<PollChoice>
    }
}
