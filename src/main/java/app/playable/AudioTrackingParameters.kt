/*
 * Holds two enum choices as a Parcelable value. Equality and hash both use the two fields. The
 * parcel stores each field as its enum name string, startingMethod first and then
 * playerPlaybackMode, so anything reading the parcel must take them in that order.
 */
package app.playable

import android.os.Parcel
import android.os.Parcelable
import parceling.ParcelableCreator

class AudioTrackingParameters(
    val startingMethod: PlaybackMode,
    val playerPlaybackMode: PlayerPlaybackMode,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioTrackingParameters) return false

        if (startingMethod != other.startingMethod) return false
        if (playerPlaybackMode != other.playerPlaybackMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startingMethod.hashCode()
        result = 31 * result + playerPlaybackMode.hashCode()
        return result
    }

    override fun toString(): String =
        "AmaliaAudioTrackingParameters(startingMethod=$startingMethod, playerPlaybackMode=$playerPlaybackMode)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Enum names go on the parcel, not ordinals, so renaming a constant changes what is
        // written for that value.
        dest.writeString(startingMethod.name)
        dest.writeString(playerPlaybackMode.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioTrackingParameters> = ParcelableCreator(21)
    }
}
