/*
 * Parcelable ZenmeLinItem that takes all five properties it overrides, including pageTitle and
 * isFollowing, straight from its constructor.
 */
package app.zenmelin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem

@Parcelize
data class Theme(
    override val tags: String,
    override val name: String,
    override val imageUrl: String?,
    override val pageTitle: String?,
    override val isFollowing: Boolean,
) : ZenmeLinItem(), Parcelable
