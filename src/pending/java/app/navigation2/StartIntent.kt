/*
 * Pairs a start type with an Intent and makes the pair parcelable, writing the enum by name and
 * the intent as a nested parcelable.
 */
package app.navigation2

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

data class StartIntent(
    val type: StartType,
    val intent: Intent,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads these fields in this same order, and valueOf throws if the stored
        // name matches no StartType constant.
        parcel.writeString(type.name)
        parcel.writeParcelable(intent, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StartIntent> {
        override fun createFromParcel(parcel: Parcel): StartIntent {
            return StartIntent(
                type = StartType.valueOf(parcel.readString()!!),
                intent = parcel.readParcelable(Intent::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<StartIntent?> = arrayOfNulls(size)
    }
}
