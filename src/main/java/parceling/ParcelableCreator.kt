/*
 * Reads a playable's tracking parameters back from a parcel. The kind fixed at construction picks
 * the layout read and the array type made, so each tracking type needs its own creator instance.
 */
package parceling

import android.os.Parcel
import android.os.Parcelable
import app.playable.AudioTrackingParameters
import app.playable.DefaultTrackingParameters
import app.playable.PlaybackMode
import app.playable.PlayerPlaybackMode

/**
 * Reads back the parcel that a playable's tracking type wrote: kind 19 a
 * [DefaultTrackingParameters], kind 21 an [AudioTrackingParameters].
 */
@Suppress("UNCHECKED_CAST")
class ParcelableCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // Kind 19's parcel holds one int. It is read only to move past it, and the
        // DefaultTrackingParameters value is returned as is.
        19 -> {
            parcel.readInt()
            DefaultTrackingParameters
        }
        // Both strings are enum constant names, read in the order written. A missing string throws
        // a NullPointerException, and an unknown name makes valueOf throw an
        // IllegalArgumentException.
        21 -> AudioTrackingParameters(
            PlaybackMode.valueOf(parcel.readString()!!),
            PlayerPlaybackMode.valueOf(parcel.readString()!!),
        )
        else -> throw IllegalArgumentException("Unknown parcel kind $kind")
    } as T

    override fun newArray(size: Int): Array<T?> = when (kind) {
        // Every kind but 19 gets an AudioTrackingParameters array, including kinds that
        // createFromParcel rejects.
        19 -> arrayOfNulls<DefaultTrackingParameters>(size)
        else -> arrayOfNulls<AudioTrackingParameters>(size)
    } as Array<T?>
}
