/*
 * A stateless singleton TrackingParameters. Writing it to a parcel stores only the int 1 and no
 * fields.
 */
package app.playable

import android.os.Parcel
import android.os.Parcelable
import parceling.ParcelableCreator

object DefaultTrackingParameters : TrackingParameters {
    @JvmField
    val CREATOR: Parcelable.Creator<DefaultTrackingParameters> = ParcelableCreator(19)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
