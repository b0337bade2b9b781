/*
 * Player state for the miniplayer whose equality, hash and text form all depend on id alone, so
 * equal ids give equal states.
 */
package app.player.state

public class MiniplayerState(
    public val id: String,
) : PlayerState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MiniplayerState) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Miniplayer(id=$id)"
    }
}
