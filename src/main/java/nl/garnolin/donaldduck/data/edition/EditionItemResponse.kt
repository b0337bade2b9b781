/*
 * Holds one edition entry from a list, and either date may be absent.
 */
package nl.garnolin.donaldduck.data.edition

import androidx.annotation.Keep
import java.util.Date

@Keep
data class EditionItemResponse(
    val id: String,
    val title: String,
    val imageUrl: String,
    val publishDate: Date?,
    val visibleAfter: Date?
)
