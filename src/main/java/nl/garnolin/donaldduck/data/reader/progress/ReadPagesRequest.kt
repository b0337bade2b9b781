/*
 * Batch of read pages; each instance gets a fresh random UUID as id unless given.
 */
package nl.garnolin.donaldduck.data.reader.progress

import androidx.annotation.Keep
import java.util.UUID

@Keep
data class ReadPagesRequest(
    val id: String = UUID.randomUUID().toString(),
    val items: List<ReadPageRequest>
)
