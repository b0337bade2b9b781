/*
 * Player state for the fullscreen player whose equality and hash come from queueId alone, so two
 * instances with the same queue compare equal.
 */
package app.player.state

public class FullscreenPlayerState(
    public val queueId: String,
) : PlayerState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullscreenPlayerState) return false

        if (queueId != other.queueId) return false

        return true
    }

    override fun hashCode(): Int {
        return queueId.hashCode()
    }

    override fun toString(): String {
        return "FullscreenPlayer(queueId=$queueId)"
    }
}
