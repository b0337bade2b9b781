package events2

import evbevan.EvbevanItem
import gezegdenplaatui.EvbevanUiState as GameState
import kotlin.time.Duration

public class AskUserInput(
    public val metadata: EvbevanItem,
    public val foundDifferences: Int,
    public val maxDifferences: Int,
    public val time: Duration
) : GameState() {
    /**
     * Time compares as a Duration. Any change to that rule must keep
     * hashCode agreeing with it.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AskUserInput) return false
        if (metadata != other.metadata) return false
        if (foundDifferences != other.foundDifferences) return false
        if (maxDifferences != other.maxDifferences) return false
        if (this.time != other.time) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = metadata.hashCode()
        result = 31 * result + foundDifferences
        result = 31 * result + maxDifferences
        // Equal objects need equal hashes, so hashLong must give the same result for any two times
        // that isEqual accepts.
        result = 31 * result + time.hashCode()
        return result
    }

    public override fun toString(): String {
        val timeStr = time.toString()
        return "AskUserInput(metadata=$metadata, foundDifferences=$foundDifferences, maxDifferences=$maxDifferences, time=$timeStr)"
    }
}
