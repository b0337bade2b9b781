/*
 * List of published configurations, each with a nullable id, a name and a publish date; @Keep
 * preserves both classes from shrinking.
 */
package nl.garnolin.donaldduck.data.debug.dtos

import androidx.annotation.Keep
import java.util.Date

@Keep
data class PublishedDiscoveryConfigurations(
    val items: List<PublishedDiscoveryConfiguration>
) {
    @Keep
    data class PublishedDiscoveryConfiguration(
        val id: Int?,
        val name: String,
        val publishDate: Date
    )
}
