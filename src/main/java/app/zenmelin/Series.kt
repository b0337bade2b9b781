/*
 * Parcelable ZenmeLinItem with tags, name and an optional image from its constructor; pageTitle
 * always reads as null and isFollowing as false.
 */
package app.zenmelin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem

@Parcelize
data class Series(
    override val tags: String,
    override val name: String,
    override val imageUrl: String?,
) : ZenmeLinItem(), Parcelable {
    override val pageTitle: String?
        get() = null

    override val isFollowing: Boolean
        get() = false
}
