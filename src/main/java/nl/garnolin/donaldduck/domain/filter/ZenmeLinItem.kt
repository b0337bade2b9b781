/*
 * Abstract Parcelable base declaring shared read-only fields; subclasses supply the values and
 * their own parcel writing.
 */
package nl.garnolin.donaldduck.domain.filter

import android.os.Parcelable

import androidx.annotation.Keep

@Keep
abstract class ZenmeLinItem : Parcelable {
    abstract val name: String?
    abstract val imageUrl: String?
    abstract val pageTitle: String?
    abstract val tags: String
    abstract val isFollowing: Boolean
}
