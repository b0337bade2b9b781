/*
 * Wraps the edition entries returned by a list response.
 */
package nl.garnolin.donaldduck.data.edition

import androidx.annotation.Keep

@Keep
data class EditionListItemsResponse(
    val items: List<EditionItemResponse>
)
