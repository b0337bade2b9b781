/*
 * Sets each item's hoedzoekerItem to the title in titles under its id, or null when absent,
 * keeping input order.
 */
package app.norsalor

import app.edition.EditionItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class TitleOverrideMapper(private val titles: Map<String, String>) {
    fun mapItems(input: List<EditionItem>): ImmutableList<EditionItem> =
        input.map { item ->
            item.copy(hoedzoekerItem = titles[item.id])
        }.toImmutableList()
}
