/*
 * A user profile that can be written to and read from a Parcel by hand. writeToParcel and
 * createFromParcel handle all eleven constructor fields in the same order, strings by writeString
 * and both dates by writeSerializable. Adding or moving a field therefore means changing both
 * methods the same way. The derived avatar is not written, since it is rebuilt from the three
 * avatar fields.
 */
package nl.garnolin.donaldduck.domain.profile.overview

import avatar.AvatarOption
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.Date

@Keep
data class Profile(
    val id: String,
    val name: String? = null,
    val dateOfBirth: Date? = null,
    val avatarId: String? = null,
    val avatarName: String? = null,
    val avatarUrl: String? = null,
    val qrCode: String? = null,
    val memberId: String? = null,
    val privoVanFrontResource: String? = null,
    val privoVanBackResource: String? = null,
    val memberSince: Date? = null

) : Parcelable {
    /** The profile's avatar, as the thumbnails (app.profile4) show it; null without one. */
    val avatar: AvatarOption?
        get() = avatarId?.let { AvatarOption(it, avatarName.orEmpty(), avatarUrl) }

    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Reads follow the write order exactly. The !! holds because id is non-null when
            // written, and as? Date turns a written null date back into null.
            Profile(
                readString()!!,
                readString(),
                readSerializable() as? Date,
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readSerializable() as? Date
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Profile>(size)
    }

    /**
     * Zero: the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            writeSerializable(dateOfBirth)
            writeString(avatarId)
            writeString(avatarName)
            writeString(avatarUrl)
            writeString(qrCode)
            writeString(memberId)
            writeString(privoVanFrontResource)
            writeString(privoVanBackResource)
            writeSerializable(memberSince)
        }
    }
}
