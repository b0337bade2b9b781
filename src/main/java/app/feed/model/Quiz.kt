/*
 * Quiz category type with a nullable title and integer tags, overriding the parent's properties.
 */
package app.feed.model

import kotlinx.parcelize.Parcelize
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType

@Parcelize
data class Quiz(
    override val title: String?,
    override val tags: List<Int>
) : DiscoverCategoryType()
