/*
 * Immutable record of segment metadata, clicks, duration, optional background and instructions.
 */
package app.player.state2

import memory.metadata.MemoryMetadata
import kotlin.time.Duration

data class Playing(
    val metadata: List<SegmentMetadata3>,
    val clicks: Int,
    val duration: Duration,
    val background: String?,
    val instructions: MemoryMetadata
) : ListenerHolder()
