/*
 * Discover category with an optional title and integer tags, parcelled as the title, then the tag
 * count, then each tag in list order.
 */
package app.feed.model

import android.os.Parcel
import android.os.Parcelable
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType

data class Poll(
    override val title: String?,
    override val tags: List<Int>,
) : DiscoverCategoryType() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The count goes first so a reader knows how many ints follow.
        dest.writeInt(tags.size)
        tags.forEach { dest.writeInt(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Poll> = ModelCreator(29) as Parcelable.Creator<Poll>
    }
}
