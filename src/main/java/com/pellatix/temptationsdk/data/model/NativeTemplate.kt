/*
 * Describes a template whose content is kept as a raw JSON string, alongside an id, a Position and
 * a scroll flag. Moshi builds it through its generated adapter, and Parcelable lets Android pass
 * it between components. writeToParcel and Creator.createFromParcel must use the same field order:
 * id, position, scrollable as an int, then json.
 */
package com.pellatix.temptationsdk.data.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class NativeTemplate (
    override val id: String,
    override val position: Position,
    override val scrollable: Boolean,
    val json: String,
) : Template(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(position, flags)
        // The Boolean is stored as 1 or 0, and on reading any non-zero int counts as true.
        parcel.writeInt(if (scrollable) 1 else 0)
        parcel.writeString(json)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<NativeTemplate> {
        override fun createFromParcel(parcel: Parcel) = NativeTemplate(
            parcel.readString()!!,
            parcel.readParcelable<Position>(NativeTemplate::class.java.classLoader)!!,
            parcel.readInt() != 0,
            parcel.readString()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<NativeTemplate?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NativeTemplate> = Creator()
    }

}
