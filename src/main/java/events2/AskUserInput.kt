package events2

import evbevan.EvbevanItem
import kotlin.time.Duration

public class AskUserInput(
    public val metadata: EvbevanItem,
    public val foundDifferences: Int,
    public val maxDifferences: Int,
    public val time: Duration
) : GameState() {
    /**
     * Time is compared through Duration.equals rather than ==. Any change to that rule must keep
     * hashCode agreeing with it.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AskUserInput) return false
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
        // Equal objects need equal hashes, so Duration.hashCode must give the same result for any two times
        // that Duration.equals accepts.
        result = 31 * result + time.hashCode()
        return result
    }

    public override fun toString(): String {
        val timeStr = time.toString()
        return "AskUserInput(metadata=$metadata, foundDifferences=$foundDifferences, maxDifferences=$maxDifferences, time=$timeStr)"
    }
}
