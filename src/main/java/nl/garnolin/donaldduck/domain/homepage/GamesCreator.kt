/*
 * Restores the Games singleton, discarding the one int Games.writeToParcel writes so later parcel
 * reads stay aligned.
 */
package nl.garnolin.donaldduck.domain.homepage

import android.os.Parcel
import android.os.Parcelable

internal class GamesCreator : Parcelable.Creator<Type.Games> {
    override fun createFromParcel(parcel: Parcel) = Type.Games.also {
        parcel.readInt()
    }
    override fun newArray(size: Int) = arrayOfNulls<Type.Games?>(size)
}
