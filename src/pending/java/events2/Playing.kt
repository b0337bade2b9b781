package events2

import evbevan.EvbevanItem
import app.di2.LayoutIntrinsics
import core.time.TimeUtils

public class Playing(
    public val metadata: EvbevanItem,
    public val foundDifferences: Int,
    public val maxDifferences: Int,
    public val time: Long
) : GameState() {
    /**
     * Time equality goes through TimeUtils.isEqual rather than ==. The other fields use plain
     * equality.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Playing) return false
        if (metadata != other.metadata) return false
        if (foundDifferences != other.foundDifferences) return false
        if (maxDifferences != other.maxDifferences) return false
        if (!TimeUtils.isEqual(this.time, other.time)) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = metadata.hashCode()
        result = 31 * result + foundDifferences
        result = 31 * result + maxDifferences
        val hashBase = TimeUtils.hashBase
        // hashLong must match what isEqual treats as equal. Otherwise equal Playing states could
        // hash differently.
        result = 31 * result + LayoutIntrinsics.hashLong(time)
        return result
    }

    public override fun toString(): String {
        val timeStr = TimeUtils.format(time)
        return "Playing(metadata=$metadata, foundDifferences=$foundDifferences, maxDifferences=$maxDifferences, time=$timeStr)"
    }
}
