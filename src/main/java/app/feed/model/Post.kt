/*
 * Holds a discover category with a title and integer tags, parceled as title, tag count, then each
 * tag, the order ModelCreator kind 0 reads.
 */
package app.feed.model

import android.os.Parcel
import android.os.Parcelable
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType

data class Post(override val title: String?, override val tags: List<Int>) : DiscoverCategoryType() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The count goes first so the reader knows how many ints follow.
        parcel.writeInt(tags.size)
        tags.forEach { item ->
            parcel.writeInt(item)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Post> = ModelCreator(0) as Parcelable.Creator<Post>
    }
}
