package events2

import evbevan.EvbevanItem
import app.di2.LayoutIntrinsics
import core.time.TimeUtils

public class Finished(
    public val metadata: EvbevanItem,
    public val time: Long
) : GameState() {
    /**
     * Time equality goes through TimeUtils.isEqual, not ==.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Finished) return false
        if (metadata != other.metadata) return false
        if (!TimeUtils.isEqual(this.time, other.time)) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = metadata.hashCode()
        val hashBase = TimeUtils.hashBase
        // hashLong has to agree with TimeUtils.isEqual, or equal objects could land in different
        // hash buckets.
        result = 31 * result + LayoutIntrinsics.hashLong(time)
        return result
    }

    public override fun toString(): String {
        val timeStr = TimeUtils.format(time)
        return "Finished(metadata=$metadata, time=$timeStr)"
    }
}
