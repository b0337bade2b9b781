/*
 * Orders pending downloads. compareTo ranks urgent work above non-urgent work, then higher
 * priority, then work with extras above work without, then more extras, then persistent above
 * non-persistent, and finally by sequence; a positive result means this item compares greater.
 */
package app.navigation.args

import android.os.Bundle

class PrioritizedWork(
    val descriptor: DownloadRequest,
    val extras: Bundle?,
    private val urgent: Boolean,
    private val priority: Int,
    private val persistent: Boolean,
    private val sequence: Int
) : Comparable<PrioritizedWork> {

    override fun compareTo(other: PrioritizedWork): Int {
        // Despite their names, otherPriority holds the other item's persistent flag and
        // otherBackground holds its sequence.
        val otherPriority = other.persistent
        val otherUrgent = other.urgent
        val otherPriorityValue = other.priority
        val otherExtras = other.extras
        val otherBackground = other.sequence
        if (this.urgent && !otherUrgent) {
            return 1
        }
        if (!this.urgent && otherUrgent) {
            return -1
        }
        val priorityComparison = this.priority - otherPriorityValue
        if (priorityComparison > 0) {
            return 1
        }
        if (priorityComparison < 0) {
            return -1
        }
        val extras = this.extras
        if (extras != null && otherExtras == null) {
            return 1
        }
        if (extras == null && otherExtras != null) {
            return -1
        }
        // If this extras is non-null, the other is too, because the mixed cases returned above;
        // when both are null the size check is skipped.
        val extrasComparison = extras?.size()?.minus(otherExtras!!.size())
        if (extrasComparison != null) {
            if (extrasComparison > 0) {
                return 1
            }
            if (extrasComparison < 0) {
                return -1
            }
        }
        if (this.persistent && !otherPriority) {
            return 1
        }
        if (!this.persistent && otherPriority) {
            return -1
        }
        // Last tie-break: sequence 3 against 5 gives -2, so the lower sequence compares lower.
        return this.sequence - otherBackground
    }
}
