/*
 * Immutable value grouping a reader mode, an optional scoped tag id and two flags.
 */
package recommendation

import nl.garnolin.donaldduck.domain.reader.ReaderMode

data class Recommendation(
    val mode: ReaderMode,
    val scopedTagId: String?,
    val scopedIsLimited: Boolean,
    val hasStack: Boolean,
)
