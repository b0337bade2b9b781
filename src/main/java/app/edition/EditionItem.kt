/*
 * Immutable data for one edition, with optional publish and visibility dates.
 */
package app.edition

import java.util.Date

data class EditionItem(
    val id: String,
    val title: String,
    val imageUrl: String,
    val publishDate: Date?,
    val hoedzoekerItem: String?,
    val visibleAfter: Date?,
)
