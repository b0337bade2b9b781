/*
 * Parcelable ZenmeLinItem that carries only a page title and tags; name and imageUrl always read
 * as null and isFollowing as false.
 */
package app.zenmelin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem

@Parcelize
data class Comics(
    override val pageTitle: String?,
    override val tags: String,
) : ZenmeLinItem(), Parcelable {
    override val name: String?
        get() = null

    override val imageUrl: String?
        get() = null

    override val isFollowing: Boolean
        get() = false
}
