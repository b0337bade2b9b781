/*
 * Carries overall edition progress, progress per comic key, and an optional last-read page.
 */
package nl.garnolin.donaldduck.data.edition

import androidx.annotation.Keep

@Keep
data class EditionProgressResponse(
    val progress: Float,
    val comicsProgress: Map<String, Float>,
    val lastReadPageId: String?
)
