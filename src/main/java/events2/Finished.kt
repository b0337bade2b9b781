package events2

import evbevan.EvbevanItem
import kotlin.time.Duration

public class Finished(
    public val metadata: EvbevanItem,
    public val time: Duration
) : GameState() {
    /**
     * Time equality goes through Duration.equals, not ==.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Finished) return false
        if (metadata != other.metadata) return false
        if (!this.time.equals(other.time)) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = metadata.hashCode()
        val hashBase = Duration.Companion
        // Duration.hashCode has to agree with Duration.equals, or equal objects could land in different
        // hash buckets.
        result = 31 * result + time.hashCode()
        return result
    }

    public override fun toString(): String {
        val timeStr = time.toString()
        return "Finished(metadata=$metadata, time=$timeStr)"
    }
}
