/*
 * A game state carrying one ErrorType; two instances are equal exactly when their types are equal,
 * and the hash is that type's hash.
 */
package game.state

import nl.garnolin.donaldduck.domain.result.ErrorType

class ErrorState(
    val type: ErrorType,
) : GameState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "Error(type=" + type + ")"
    }
}
