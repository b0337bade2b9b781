/*
 * Cleans up once a transition has settled. Work happens only when the transition's current state
 * equals its target and either the controller holds no entry or the target is this pruner's entry.
 * Every visible entry then goes to navigator.b().c, and every key except the target's id J is
 * removed from valuesById by editing its metadata words and key array in place.
 */
package app.sheet

import app.navigation.args.i0_2
import app.navigation.args.m_2
import app.sheet.i_2
import app.state.k1_2
import app.state.w2
import kotlinx.coroutines.CoroutineScope
import v.d0_2
import y.q1_2

/**
 * Once the transition has come to rest, reports every visible entry to the
 * navigator and keeps only the target entry's id in [valuesById].
 */
class StaleEntryPruner(
    private val transition: q1_2,
    private val controller: i0_2,
    private val entry: m_2,
    private val valuesById: d0_2,
    private val entries: w2,
    private val navigator: i_2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val current = transition.a.p1()
        val target: k1_2 = transition.d
        if (current == target.value &&
            (controller.b.f.p() as m_2? == null || target.value == entry)
        ) {
            for (visible in entries.value as List<m_2>) {
                navigator.b().c(visible)
            }
            // Walk the map's metadata groups and remove every key other than the target's id.
            val map = valuesById
            val metadata = map.a
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                        // Each metadata word covers eight one-byte slots. For a group before the
                        // last, group - lastGroup is negative, its inverse is non-negative and the
                        // shift gives 0, so count is 8. At the last group the difference is 0, its
                        // inverse is -1 and the shift gives 1, so count is 7.
                        val count = 8 - ((group - lastGroup).inv() ushr 31)
                        for (offset in 0 until count) {
                            // Only slots whose low byte is below 128 hold a key; the word is
                            // shifted by eight bits after each slot, so the next slot's byte moves
                            // into the low position.
                            if ((slots and 0xffL) < 128L) {
                                val index = (group shl 3) + offset
                                val key = map.b[index]
                                if (key as String? != (target.value as m_2).J) {
                                    map.e--
                                    val flags = map.a
                                    val capacity = map.d
                                    val word = index shr 3
                                    val shift = (index and 7) shl 3
                                    // For index 10, word is 1 and shift is 16, so bits 16 to 23 of
                                    // word 1 are replaced by 254. The updated word is then copied
                                    // to a second position computed from the index and capacity.
                                    flags[word] = (flags[word] and (255L shl shift).inv()) or (254L shl shift)
                                    flags[(((index - 7) and capacity) + (capacity and 7)) shr 3] = flags[word]
                                    map.b[index] = null
                                }
                            }
                            slots = slots shr 8
                        }
                        // A count below 8 only happens at the last group, so the walk stops once
                        // that group is done.
                        if (count != 8) {
                            break
                        }
                    }
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }
        }
    }
}
