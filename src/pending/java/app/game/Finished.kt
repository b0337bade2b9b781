package app.game

import core.time.TimeUtils

internal class Finished(
    val time: Long,
    val resource: String?
) : InputState() {

    /**
     * Time goes through TimeUtils.isEqual instead of ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Finished &&
                resource == other.resource &&
                TimeUtils.isEqual(time, other.time)
    }

    override fun hashCode(): Int {
        // resource may be null; the nullable hashCode() extension gives 0 then.
        var result = resource.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String = "Finished(resource=$resource, time=${TimeUtils.format(time)})"
}
