/*
 * Pairs a collection type with a tab; @Parcelize generates the Parcelable code that writes both to
 * a Parcel.
 */
package nl.garnolin.donaldduck.domain.collection

import android.os.Parcelable
import androidx.annotation.Keep
import collection.CollectionType
import collection.CollectionTab
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CollectionNavArgs(val type: CollectionType, val tab: CollectionTab): Parcelable
