/*
 * Result state on success: a nullable uri with a fallback string, the found items and the victory
 * texts.
 */
package resultstate

import ui.text.FormattedStringResource
import ui.text.PluralResource

data class Finished(
    val uri: String?,
    val fallback: String,
    val foundItems: ArrayList<*>,
    val victoryTitle: FormattedStringResource,
    val victorySubtitle: PluralResource,
) : ResultState()
