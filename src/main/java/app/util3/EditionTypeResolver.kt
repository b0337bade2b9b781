/*
 * Chooses an EditionType from optional tags and a strip flag; with null tags or no matching tag,
 * the flag alone picks COMIC or EDITION.
 */
package app.util3

import app.model2.RecommendationType as EditionType

fun resolveEditionType(tags: List<String>?, isDuckTellsStrip: Boolean): EditionType {
    if (tags == null) {
        return if (isDuckTellsStrip) EditionType.COMIC else EditionType.EDITION
    } else {
        val normalized = tags.map { it.lowercase() }
        // Checks run top to bottom, so lowercased ["Detective", "op-bezoek-bij"] yields DETECTIVE.
        return when {
            normalized.any { it == "detective" } -> EditionType.DETECTIVE
            normalized.any { it.contains("lost-'t-op") } -> EditionType.DETECTIVE
            "goofy-geeft-les" in normalized -> EditionType.GOOFY_GEEFT_LES
            "jonge-woudlopers-handboek" in normalized -> EditionType.WOUDLOPERS_HANDBOEK
            "op-bezoek-bij" in normalized -> EditionType.OP_BEZOEK_BIJ
            isDuckTellsStrip -> EditionType.COMIC
            else -> EditionType.EDITION
        }
    }
}
