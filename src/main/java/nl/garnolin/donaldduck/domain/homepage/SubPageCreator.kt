/*
 * Rebuilds a SubPage from the one string it writes; a null string there would throw through the !!
 * assertion.
 */
package nl.garnolin.donaldduck.domain.homepage

import android.os.Parcel
import android.os.Parcelable

internal class SubPageCreator : Parcelable.Creator<Type.SubPage> {
    override fun createFromParcel(parcel: Parcel) = Type.SubPage(parcel.readString()!!)
    override fun newArray(size: Int) = arrayOfNulls<Type.SubPage?>(size)
}
