package app.collect

import app.compose3.ComposeSource
import entries.SlotEntry
import slots.SlotArrays
import slots.SlotTable

/**
 * Sequence body for one of four bound sources, picked by [caseId]. Each case walks
 * the occupancy metadata of its slot storage and yields one value per full slot.
 */
class MapSlotFlow(private val caseId: Int, private val source: Any) {

    suspend fun SequenceScope<Any?>.collect() {
        when (caseId) {
            // Elements of the slot set
            0 -> with((source as ComicHandler).slots) { emitFullSlots(metadata) { elements[it] } }
            // Key/value entries; the map is read again for every entry
            1 -> with(source as SlotTable) { emitFullSlots(slotMap.metadata) { slot -> slotMap.let { SlotEntry(it.keys[slot], it.values[slot], 1) } } }
            // Keys of the slot map
            2 -> with((source as SlotTable).slotMap) { emitFullSlots(metadata) { keys[it] } }
            // Values of the slot map
            else -> with((source as ComposeSource).slotMap as SlotArrays) { emitFullSlots(metadata) { values[it] } }
        }
    }

    /** Walks the occupancy bitset and yields `value(slotIndex)` for every full slot. */
    private suspend fun SequenceScope<Any?>.emitFullSlots(groups: LongArray, value: (Int) -> Any?) {
        val last = groups.size - 2
        // Fewer than two words yields nothing.
        if (last < 0) return
        for (g in 0..last) {
            var word = groups[g]
            // The final word is never read, and only the low 7 bytes of the last word read are
            // checked.
            for (j in 0 until if (g == last) 7 else 8) {
                // A byte below 0x80 marks a full slot; slot index is group*8 + byte, e.g. group 2,
                // byte 3 yields slot 19.
                if (word and 0xFF < 0x80) yield(value((g shl 3) + j))
                word = word shr 8
            }
        }
    }
}
