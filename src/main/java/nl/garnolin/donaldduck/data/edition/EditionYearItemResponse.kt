/*
 * Describes one year entry by its year string, title and image.
 */
package nl.garnolin.donaldduck.data.edition

import androidx.annotation.Keep

@Keep
data class EditionYearItemResponse(
    val year: String,
    val title: String,
    val imageUrl: String,
)
