/*
 * Parcelable ZenmeLinItem holding a character's tags, name, optional image and follow state;
 * pageTitle always reads as null.
 */
package app.zenmelin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem

@Parcelize
data class Character(
    override val tags: String,
    override val name: String,
    override val imageUrl: String?,
    override val isFollowing: Boolean,
) : ZenmeLinItem(), Parcelable {
    override val pageTitle: String?
        get() = null
}
