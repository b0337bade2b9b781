/*
 * A Card holding at most one image plus two layout flags. Every other Card field is a fixed
 * getter, so data-class equality and hashing depend only on image, isFullWidth and hasBorder.
 */
package app.homepage

import app.collections.singletonList

data class FullWidthImageCard(
    val image: HomepageViewImage?,
    val isFullWidth: Boolean,
    val hasBorder: Boolean
) : Card() {
    override val images = image?.singletonList()
    override val id get() = ""
    override val title get() = null
    override val badgeText get() = null
    override val description get() = null
    override val annotation get() = null
    override val tags get() = emptyList<String>()
    override val subtitle get() = null
    override val buttonText get() = null
    override val trackingId get() = null
}
