/*
 * Wraps a list of parcelable actions so that the whole queue can pass through a Parcel. It is
 * written as a count followed by each action.
 */
package app.navigation2

import android.os.Parcel
import android.os.Parcelable

data class AuthActionQueue(
    val actions: ArrayList<Parcelable>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun toString(): String = "AmaliaAuthActionQueue(values=$actions)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The count goes first so that createFromParcel knows how many entries to read back,
            // which means both sides must keep this order.
            writeInt(actions.size)
            actions.forEach { action ->
                writeParcelable(action, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AuthActionQueue> {

        override fun createFromParcel(parcel: Parcel): AuthActionQueue {
            return AuthActionQueue(
                actions = List(parcel.readInt()) {
                    // If a null entry is read back, the non-null assertion throws.
                    parcel.readParcelable<Parcelable>(AuthActionQueue::class.java.classLoader)!!
                }.toCollection(arrayListOf())
            )
        }

        override fun newArray(size: Int): Array<AuthActionQueue?> = arrayOfNulls(size)
    }
}
