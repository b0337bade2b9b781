/*
 * Carries a result code and an optional Intent through a Parcel, with a readable toString.
 */
package app.activityresult

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.ui.z5_2

/**
 * This class represents the result of any [Activity] produced in the
 * [Activity Result API][ActivityResultRegistry]
 */
class ActivityResult(public val resultCode: Int, public val data: Intent?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // A 1 or 0 marker is written before the Intent so a reader can tell whether one follows;
        // null data writes only the marker.
        dest.writeInt((if (data == null) 0 else 1))
        data?.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        return (("ActivityResult{" +
                "resultCode=" + z5_2.b(resultCode) +
                ", data=" + data) + '}')
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ActivityResult> = af.b_2(27)
    }
}
