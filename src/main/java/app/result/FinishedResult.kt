/*
 * Success outcome holding the uri, the untyped list of found items, and the victory title and
 * subtitle resources. toString labels it Finished.
 */
package app.result

import ui.text.FormattedStringResource
import ui.text.PluralResource

data class FinishedResult(
    val uri: String,
    val foundItems: List<*>,
    val victoryTitle: FormattedStringResource,
    val victorySubtitle: PluralResource
) : ResultBase() {
    override fun toString(): String =
        "Finished(uri=$uri, foundItems=$foundItems, victoryTitle=$victoryTitle, victorySubtitle=$victorySubtitle)"
}
