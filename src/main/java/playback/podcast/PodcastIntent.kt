/*
 * Describes one podcast episode to play, with an optional queue id and tracking parameters, in
 * Parcelable form. The parcel constructor reads the fields in the same order writeToParcel writes
 * them, and CREATOR hands that constructor to the Android framework.
 */
package playback.podcast

import android.os.Parcel
import android.os.Parcelable
import app.playable.AudioTrackingParameters

data class PodcastIntent(
    val contentId: String,
    val queueId: String?,
    val trackingParameters: AudioTrackingParameters
) : Parcelable {

    /**
     * A null content id becomes an empty string, while a null tracking parameters value throws.
     */
    internal constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString(), // nullable
        parcel.readParcelable<AudioTrackingParameters>(AudioTrackingParameters::class.java.classLoader)!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentId)
        dest.writeString(queueId)
        dest.writeParcelable(trackingParameters, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
        "AmaliaPodcastIntent(contentId=$contentId, queueId=$queueId, trackingParameters=$trackingParameters)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PodcastIntent> = object : Parcelable.Creator<PodcastIntent> {
            override fun createFromParcel(parcel: Parcel): PodcastIntent = PodcastIntent(parcel)

            override fun newArray(size: Int): Array<PodcastIntent?> = arrayOfNulls(size)
        }
    }
}
