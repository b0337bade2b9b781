/*
 * Makes an audio stream URL and its stream type parcelable by writing the URL and then the type's
 * enum name, and reading them back in that same order.
 */
package app.stream

import android.os.Parcel
import android.os.Parcelable

data class AmaliaAudioStream(
    val url: String,
    val type: StreamType,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        // The type is stored by name, so the valueOf call on read must find the same constant.
        dest.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmaliaAudioStream> = object : Parcelable.Creator<AmaliaAudioStream> {
            // Throws if either string is missing or the name matches no StreamType constant.
            override fun createFromParcel(parcel: Parcel): AmaliaAudioStream =
                AmaliaAudioStream(
                    parcel.readString()!!,
                    StreamType.valueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int): Array<AmaliaAudioStream?> = arrayOfNulls(size)
        }
    }
}
