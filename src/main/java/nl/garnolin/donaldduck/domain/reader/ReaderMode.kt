/*
 * Models what the reader opens: a comic, an edition or a recommendation, each keyed by id with an
 * optional start page. Each subtype writes its fields to a Parcel in a fixed order that its
 * creator class reads back in that same order, so the two must change together.
 */
package nl.garnolin.donaldduck.domain.reader

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
sealed class ReaderMode : Parcelable {

    abstract val id: String

    abstract val startPageId: String?

    @Keep
    data class Comic(override val id: String, override val startPageId: String? = null) : ReaderMode() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(startPageId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Comic> = ComicCreator()
        }
    }

    @Keep
    data class Edition(
        override val id: String,
        override val startPageId: String? = null,
        val priority: List<String> = emptyList()
    ) : ReaderMode() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * False for the default empty priority list.
         */
        fun overrideStartPage(): Boolean {
            return priority.isNotEmpty()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(startPageId)
            // Written last, matching the order EditionCreator reads it back.
            dest.writeStringList(priority)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Edition> = EditionCreator()
        }
    }

    @Keep
    data class Recommendation(override val id: String) : ReaderMode() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Always null and not parcelled; only id is written.
         */
        override val startPageId: String? = null

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Recommendation> = RecommendationCreator()
        }
    }
}
