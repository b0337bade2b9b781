/*
 * Holds a poll's total votes, id and per-choice results. It is parceled as id, votes, choice
 * count, then each choice, the order ModelCreator kind 4 reads back.
 */
package app.feed.model

import android.os.Parcel
import android.os.Parcelable

data class PollResult(val votes: Long, val id: String, val choices: ArrayList<PollChoice>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mixes id, votes and choices, the same three fields the data class's equals compares, so
     * equal results hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + votes.hashCode()
        result = 31 * result + choices.hashCode()
        return result
    }

    override fun toString(): String {
        return "PollResult(id=$id, votes=$votes, choices=$choices)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(votes)
        parcel.writeInt(choices.size)
        choices.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PollResult> = ModelCreator(4) as Parcelable.Creator<PollResult>
    }
}
