package app.base

import ui.text.FormattedStringResource
import ui.text.PluralResource

/**
 * The generated equals compares the same three fields that hashCode uses, so equal states always
 * hash equally.
 */
data class FinishedState(
    val victoryTitle: FormattedStringResource,
    val victorySubtitle: PluralResource,
    val endImage: String?,
) : AbstractMarker() {

    // Hashes the end image first, then title and subtitle
    override fun hashCode(): Int {
        // A null endImage contributes 0.
        var result = endImage?.hashCode() ?: 0
        result = 31 * result + victoryTitle.hashCode()
        return 31 * result + victorySubtitle.hashCode()
    }

    // Uses the short state name
    override fun toString(): String =
        "Finished(endImage=$endImage, victoryTitle=$victoryTitle, victorySubtitle=$victorySubtitle)"
}
