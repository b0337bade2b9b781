package events2

import evbevan.EvbevanItem
import kotlin.time.Duration

public class Playing(
    public val metadata: EvbevanItem,
    public val foundDifferences: Int,
    public val maxDifferences: Int,
    public val time: Duration
) : GameState() {
    /**
     * Time equality goes through Duration.equals rather than ==. The other fields use plain
     * equality.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Playing) return false
        if (metadata != other.metadata) return false
        if (foundDifferences != other.foundDifferences) return false
        if (maxDifferences != other.maxDifferences) return false
        if (!this.time.equals(other.time)) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = metadata.hashCode()
        result = 31 * result + foundDifferences
        result = 31 * result + maxDifferences
        val hashBase = Duration.Companion
        // Duration.hashCode must match what Duration.equals treats as equal. Otherwise equal Playing states could
        // hash differently.
        result = 31 * result + time.hashCode()
        return result
    }

    public override fun toString(): String {
        val timeStr = time.toString()
        return "Playing(metadata=$metadata, foundDifferences=$foundDifferences, maxDifferences=$maxDifferences, time=$timeStr)"
    }
}
