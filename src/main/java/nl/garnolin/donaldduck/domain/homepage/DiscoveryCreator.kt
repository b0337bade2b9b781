/*
 * Returns the Discovery singleton when unparceling, reading off the int its writeToParcel wrote so
 * later reads stay aligned.
 */
package nl.garnolin.donaldduck.domain.homepage

import android.os.Parcel
import android.os.Parcelable

internal class DiscoveryCreator : Parcelable.Creator<Type.Discovery> {
    override fun createFromParcel(parcel: Parcel) = Type.Discovery.also {
        parcel.readInt()
    }
    override fun newArray(size: Int) = arrayOfNulls<Type.Discovery?>(size)
}
