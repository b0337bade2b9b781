/*
 * Progress for an edition: a total, per-comic entries and the last page read.
 */
package app.edition

import java.util.LinkedHashMap

data class EditionProgress(
    val totalProgress: Int,
    val comicsProgress: LinkedHashMap<*, *>,
    val lastReadPageId: String?,
)
