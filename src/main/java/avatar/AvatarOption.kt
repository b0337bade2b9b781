package avatar

import android.os.Parcel
import android.os.Parcelable

/**
 * An avatar a profile can take: its id (what the backend stores), name and image. The avatar picker
 * hands it back in a bundle under "AVATAR"; the profile edit screen applies it.
 */
data class AvatarOption(val id: String, val name: String, val url: String?) : Parcelable {
    /** What a reader says of the avatar's image: its name. */
    val description: String get() = name

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AvatarOption> {
        override fun createFromParcel(parcel: Parcel) = AvatarOption(parcel.readString()!!, parcel.readString()!!, parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<AvatarOption>(size)
    }
}
