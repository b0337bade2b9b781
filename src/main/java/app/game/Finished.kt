/*
 * A GameScreen state carrying only a time and an optional resource string, with equality, hash and
 * text form written over both fields.
 */
package app.game

import kotlin.time.Duration

internal class Finished(
    val time: Duration,
    val resource: String?
) : GameScreen() {

    /**
     * Time compares as a Duration.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Finished &&
                resource == other.resource &&
                time == other.time
    }

    override fun hashCode(): Int {
        // A null resource hashes to 0, so the result is then just 31 × 0 plus the time's hash,
        // which is the time's hash alone.
        var result = resource.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String = "Finished(resource=$resource, time=$time)"
}
