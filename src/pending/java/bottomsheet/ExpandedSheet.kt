/*
 * Singleton parcelable for the expanded sheet, with ParcelCreator(26) as its creator.
 */
package bottomsheet

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

object ExpandedSheet : AuthIntentFactory {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // It holds no state, so it always writes the constant 1.
        dest.writeInt(1)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<ExpandedSheet> =
        ParcelCreator(26) as Parcelable.Creator<ExpandedSheet>
}
