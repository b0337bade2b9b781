/*
 * Wraps the year entries returned by a year list response.
 */
package nl.garnolin.donaldduck.data.edition

import androidx.annotation.Keep

@Keep
data class EditionYearListItemsResponse(
    val items: List<EditionYearItemResponse>,
)
